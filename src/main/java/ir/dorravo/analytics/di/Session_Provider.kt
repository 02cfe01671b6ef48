package ir.dorravo.analytics.di

import ir.dorravo.analytics.AnalyticsSession

/** The analytics session, one for the process. */
object Session_Provider {
    private val session by lazy { AnalyticsSession() }

    @JvmStatic
    fun get(): AnalyticsSession? = session
}
