package app.metrix.logging

import app.logging.AppLogger
import app.logging.LogLevel
import app.logging.Report2
import app.logging.Tag

/**
 * A log entry filled in field by field and written through AppLogger by log() or send().
 * immediate marks it urgent (its data is printed with it); forceLog has it kept whatever the
 * crash store's level.
 */
class LogEntry(val logger: Logger, var level: LogLevel) {
    var message: String? = null
    val tags: MutableSet<String> = LinkedHashSet()
    var throwable: Throwable? = null
    val data: MutableMap<String, Any?> = LinkedHashMap()
    var immediate = false
    var forceLog = false

    var title: String?
        get() = message
        set(value) {
            message = value
        }

    fun addData(value: Any?, key: String) {
        data[key] = value
    }

    fun withData(value: Any?, key: String) = addData(value, key)

    fun putData(value: Any?, key: String) = addData(value, key)

    fun log() {
        val report = Report2(
            AppLogger.instance, message, tags.mapTo(LinkedHashSet()) { Tag(it) }, level, throwable,
            null, LinkedHashMap(data),
        )
        report.isUrgent = immediate
        report.isPersisted = forceLog
        report.send()
    }

    fun send() = log()
}
