package app.logging

import app.metrix.logging.Logger

/** The same logger under the name the analytics and push code use. */
object Logger2 : Logger() {
    @JvmField
    val instance: Logger2 = this

    @JvmField
    val AnalyticsLogger: Logger2 = this
}

/** Log tags under the name the web and id code use. */
typealias LogTag = Tag

/** AppLogger under the name the aggregating code casts to. */
typealias MediationLogger = AppLogger

/** A report under the name the aggregating code reads it by. */
internal typealias MetricEvent = Report2
