package ir.dorravo.attribution.messaging

import app.analytics.EventReporter
import config.ComponentLocator
import metrixanalytics.AnalyticsComponent

/** The sender that attribution messages go through: the core's messenger and settings, as the analytics component holds them. */
object MessageSender_Provider {
    @JvmStatic
    fun get(): EventReporter? = (ComponentLocator.get(AnalyticsComponent::class.java) as AnalyticsComponent?)?.reporter
}
