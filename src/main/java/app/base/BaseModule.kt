package app.base

/**
 * The module that hosts the billboard's shown ads: SdkHelper.getPlatformInstance reads the
 * registry it hosts (host) from the one instance, which the code that builds the module sets.
 */
class BaseModule(@JvmField val host: Any?) {
    companion object {
        @JvmField
        var instance: BaseModule? = null
    }
}
