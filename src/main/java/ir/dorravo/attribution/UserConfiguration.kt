package ir.dorravo.attribution

/** What the app configured for attribution: the store it was installed from and its default tracker. */
class UserConfiguration {
    @Volatile @JvmField var store: String? = null
    @Volatile @JvmField var defaultTracker: String? = null
}

/** The process's attribution configuration. */
object UserConfiguration_Provider {
    private val instance = UserConfiguration()

    @JvmStatic
    fun get(): UserConfiguration? = instance
}
