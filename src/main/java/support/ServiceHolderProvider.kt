package support

/**
 * The manifest meta-data holder (an ir.tapsell.sdk.AdCallback of type 25) that MediatorInitializer
 * builds once from the application's context and reuses on later runs.
 */
object ServiceHolderProvider {
    @JvmField
    var instance: Any? = null
}
