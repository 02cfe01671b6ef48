package ir.dorravo.analytics

import app.analytics.EventReporter

/** The analytics part that sends each finished session (through [reporter], unless analytics is off). */
class AnalyticsModule(@JvmField val reporter: EventReporter)
