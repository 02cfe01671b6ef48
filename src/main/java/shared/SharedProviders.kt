package shared

import app.dispatch.CacheConfig
import billboard.AdStateHolder
import billboard.MessageHandler
import billboard.SwitchingProvider

/**
 * The billboard adapters' shared pieces: the module provider of the native dependency set, and the
 * dependency that every adapter takes as its second argument (a factory-role CacheConfig with no
 * sources), whose target is the banner's destroy handler (SwitchLambda 5): the shown ad is destroyed.
 */
object SharedProviders {
    @JvmField
    var moduleProvider: SwitchingProvider? = null

    @JvmStatic
    fun sharedDependency(): CacheConfig =
        CacheConfig(null, null, null, null, 0).also { it.target = MessageHandler { adId -> AdStateHolder.instance.destroy(adId) } }
}
