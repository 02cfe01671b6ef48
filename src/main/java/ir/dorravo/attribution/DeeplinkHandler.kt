package ir.dorravo.attribution

import android.net.Uri

/**
 * Takes the deeplink that a tracker's redirect names in its location (an intent:// address whose
 * host and scheme make the link) and hands it to the deferred-deeplink launcher.
 */
class DeeplinkHandler(private val launcher: DeeplinkLauncher) {
    @Volatile
    @JvmField
    var lastDeeplink: Uri? = null

    @Volatile
    @JvmField
    var hasDeeplink: Boolean = false

    fun handleDeeplink(uri: Uri) {
        launcher.deeplink = uri
        launcher.launchPending = true
        launcher.launch(uri)
    }

    companion object {
        /** intent://HOST#Intent;...scheme=SCHEME;...end: group 1 the host, group 2 the scheme. */
        @JvmField
        val trackerLocationRegex = Regex("^intent://([^#]*)#Intent;(?:.*;)?scheme=([^;]+);.*end$")
    }
}
