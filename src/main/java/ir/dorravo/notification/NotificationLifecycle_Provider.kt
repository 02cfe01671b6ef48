package ir.dorravo.notification

/** The notification part's lifecycle, made once. */
object NotificationLifecycle_Provider {
    private var instance: NotificationLifecycle? = null

    @JvmStatic
    fun get(): NotificationLifecycle = instance ?: NotificationLifecycle().also { instance = it }
}
