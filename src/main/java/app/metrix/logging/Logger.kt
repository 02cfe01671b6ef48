package app.metrix.logging

import app.logging.AppLogger
import app.logging.LogLevel
import app.logging.Report2
import app.logging.Tag

/**
 * The logger that the push, analytics and billboard code call: every call becomes one report
 * written through AppLogger, so it reaches AppLogger's handlers (logcat among them). The
 * arguments take the forms AppLogger reads: tags and a message, then an optional throwable, then
 * pairs of data.
 */
open class Logger {
    /** The handlers every report reaches; adding one here adds it to AppLogger. */
    val handlers: MutableList<app.logging.LogEntry>
        get() = AppLogger.logHandlers

    fun trace(vararg args: Any?) = AppLogger.write(LogLevel.TRACE, args)

    fun debug(vararg args: Any?) = AppLogger.write(LogLevel.DEBUG, args)

    fun log(vararg args: Any?) = AppLogger.write(LogLevel.DEBUG, args)

    fun logTagged(vararg args: Any?) = AppLogger.write(LogLevel.DEBUG, args)

    fun info(vararg args: Any?) = AppLogger.write(LogLevel.INFO, args)

    fun notice(vararg args: Any?) = AppLogger.write(LogLevel.INFO, args)

    fun logEvent(vararg args: Any?) = AppLogger.write(LogLevel.INFO, args)

    fun warn(vararg args: Any?) = AppLogger.write(LogLevel.WARN, args)

    fun error(vararg args: Any?) = AppLogger.write(LogLevel.ERROR, args)

    fun logError(vararg args: Any?) = AppLogger.write(LogLevel.ERROR, args)

    fun logException(vararg args: Any?) = AppLogger.write(LogLevel.ERROR, args)

    fun failure(vararg args: Any?) = AppLogger.write(LogLevel.ERROR, args)

    fun wtf(vararg args: Any?) = AppLogger.write(LogLevel.WTF, args)

    fun logUnhandled(vararg args: Any?) = AppLogger.write(LogLevel.WTF, args)

    fun verbose(vararg args: Any?) = AppLogger.write(LogLevel.TRACE, args)

    fun logWithData(vararg args: Any?) = AppLogger.write(LogLevel.DEBUG, args)

    /** Entries to fill in, then log() or send(). */
    fun newDebugMessage() = app.metrix.logging.LogEntry(this, LogLevel.DEBUG)

    fun newEntry() = app.metrix.logging.LogEntry(this, LogLevel.INFO)

    fun errorLog() = app.metrix.logging.LogEntry(this, LogLevel.ERROR)

    fun errorItem() = app.metrix.logging.LogEntry(this, LogLevel.ERROR)

    fun errorBuilder() = app.metrix.logging.LogEntry(this, LogLevel.ERROR)

    /** An analytics event to fill in, then send(). */
    fun newEvent() = logging.LogEventBuilder(this, null, null, LogLevel.INFO, null, null, null, 0)

    /** A report built from its parts, sent with submit(). */
    internal fun LogEntry(
        message: String?,
        classTags: Set<Tag>,
        severity: LogLevel,
        params: Map<String, Any?>,
    ) = Report2(AppLogger.instance, message, classTags, severity, null, null, params)

    /** The logger itself, under the names its callers read. */
    companion object : Logger() {
        @JvmField
        val INSTANCE: Logger = this

        @JvmField
        val instance: Logger = this

        @JvmField
        val shared: Logger = this

        @JvmField
        val analyticsLogger: Logger = this

        @JvmField
        val AnalyticsLogger: Logger = this

        @JvmField
        val Default: Logger = this
    }
}

typealias AnalyticsLogger = Logger

typealias MetrixLogger = Logger

typealias DebugLogger = Logger

typealias Dbg = Logger
