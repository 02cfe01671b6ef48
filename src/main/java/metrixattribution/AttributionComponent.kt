/*
 * Builds both attribution parts eagerly at construction, from the given context and analytics
 * client, and exposes them as fields.
 */
package metrixattribution

import android.content.Context
import app.analytics2.AnalyticsClient
import ir.dorravo.analytics.di.Session_Provider
import ir.dorravo.attribution.AttributionManager
import ir.dorravo.attribution.DeeplinkLauncher
import ir.dorravo.referrer.ReferrerStore

/** The attribution component: the install's attribution and its deferred deeplink. */
class AttributionComponent(context: Context, apiClient: AnalyticsClient) {
    @JvmField
    val manager = AttributionManager(context)

    /**
     * Construction throws NullPointerException if Session_Provider.get() returns null.
     */
    @JvmField
    val launcher = DeeplinkLauncher(context, apiClient, Session_Provider.get()!!, ReferrerStore())
}
