package ir.dorravo

/** The app's signature, as the app set it for the requests it signs. */
class Authentication {
    @Volatile @JvmField var signature: String? = null
}

/** The process's authentication settings. */
object Authentication_Provider {
    private val instance = Authentication()

    @JvmStatic
    fun get(): Authentication? = instance
}
