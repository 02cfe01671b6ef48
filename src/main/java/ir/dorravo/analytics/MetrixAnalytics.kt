package ir.dorravo.analytics

import app.analytics.EventReporter
import app.logging.Logger2
import app.model.Currency
import config.ComponentLocator
import metrixanalytics.AnalyticsComponent

/**
 * The analytics API of the app: custom events, revenues and the user's attributes. A call before
 * the analytics component is up is logged and dropped.
 */
object MetrixAnalytics {
    private fun component(action: String): AnalyticsComponent? {
        val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
        if (component == null && !ComponentLocator.errorsSuppressed) {
            Logger2.instance.error(
                "Metrix", action,
                "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
            )
        }
        return component
    }

    /** A custom event with no attributes. */
    @JvmStatic
    fun newEvent(slug: String) = newEvent(slug, null)

    /** A custom event; the attributes may be null. */
    @JvmStatic
    fun newEvent(slug: String, attributes: Map<String, String>?) {
        val component = component("Unable to send the event") ?: return
        EventReporter.b(component.reporter, slug, null, attributes, 0)
    }

    /** A revenue of the given amount, in rials unless a currency is given. */
    @JvmStatic
    fun newRevenue(slug: String, amount: Double, currency: Currency?) {
        val component = component("Unable to send the revenue") ?: return
        EventReporter.a(component.reporter, slug, null, amount, currency ?: Currency.IRR, 0)
    }

    /** The listener told the id of each new session (and the current one, if a session runs). */
    @JvmStatic
    fun setSessionIdListener(listener: SessionIdListener) {
        app.init.tasks.InitializationTask(listener, 23).invoke()
    }

    /** The listener told the number of each new session (and the current one, if a session runs). */
    @JvmStatic
    fun setSessionNumberListener(listener: SessionNumberListener) {
        app.init.tasks.InitializationTask(listener, 24).invoke()
    }

    /** The user's attributes. */
    object User {
        @JvmStatic
        fun setFcmToken(token: String) {
            component("Unable to set the push token")?.user?.setFcmToken(token)
        }

        @JvmStatic
        fun setUserAttributes(attributes: Map<String, String>) {
            component("Unable to set user attributes")?.user?.setAttributes(attributes)
        }
    }
}
