package ir.dorravo.attribution

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics2.AnalyticsClient
import ir.dorravo.analytics.AnalyticsSession
import ir.dorravo.referrer.ReferrerStore
import kotlin.reflect.KProperty

/**
 * Opens a deferred deeplink once: the deeplink waits (launchPending) until the app has set its
 * listener, which answers whether the SDK opens it.
 */
class DeeplinkLauncher(
    private val context: Context,
    @JvmField val apiClient: AnalyticsClient,
    @JvmField val sessionHolder: AnalyticsSession,
    @JvmField val referrerStore: ReferrerStore,
) {
    @JvmField
    val launchedPreference = StoredFlag(context, "deeplink_launched")

    var launched: Boolean by launchedPreference

    /** The context under the name billboard.MultiCaseLambda 14 reads. */
    val d: Context get() = context

    @Volatile
    @JvmField
    var listener: DeeplinkListener? = null

    @Volatile
    @JvmField
    var deeplink: Uri? = null

    @Volatile
    @JvmField
    var launchPending: Boolean = false

    fun launch(deeplink: Uri) {
        val listener = listener ?: return
        launchPending = false
        launched = true
        if (listener.onDeeplinkResolved(deeplink)) {
            context.startActivity(Intent(Intent.ACTION_VIEW, deeplink).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(DeeplinkLauncher::launched)
    }
}
