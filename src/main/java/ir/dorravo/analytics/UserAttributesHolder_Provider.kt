package ir.dorravo.analytics

import config.ComponentLocator
import metrixanalytics.AnalyticsComponent

/** The user's attributes of the registered analytics component, if any. */
object UserAttributesHolder_Provider {
    @JvmStatic
    fun get(): UserAttributesHolder? = (ComponentLocator.get(AnalyticsComponent::class.java) as AnalyticsComponent?)?.user
}
