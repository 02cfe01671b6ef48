package metrixanalytics

import app.analytics.EventReporter
import ir.dorravo.analytics.UserAttributesHolder

/** The analytics component: the event reporter and the user's attributes. */
class AnalyticsComponent(@JvmField val reporter: EventReporter, @JvmField val user: UserAttributesHolder)
