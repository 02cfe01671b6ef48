package shared

import app.dispatch.CacheConfig
import billboard.SwitchingProvider

/**
 * The billboard adapters' shared pieces: the module provider of the native dependency set, and the
 * dependency that every adapter takes as its second argument (a factory-role CacheConfig with no
 * sources; the adapters keep it and call nothing on it).
 */
object SharedProviders {
    @JvmField
    var moduleProvider: SwitchingProvider? = null

    @JvmStatic
    fun sharedDependency(): CacheConfig = CacheConfig(null, null, null, null, 0)
}
