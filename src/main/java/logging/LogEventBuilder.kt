package logging

import app.logging.LogLevel
import app.metrix.logging.LogEntry
import app.metrix.logging.Logger

/**
 * A log event filled in field by field, then logged (log or send). With a rate-limit key, an event
 * logged again under the same key within rateLimitMillis is dropped, and the rate-limit callback
 * is called instead.
 */
class LogEventBuilder(
    private val logger: Logger,
    @JvmField var message: String?,
    @JvmField var throwable: Throwable?,
    private val level: LogLevel,
    @Suppress("UNUSED_PARAMETER") unused1: Any?,
    @Suppress("UNUSED_PARAMETER") unused2: Any?,
    @Suppress("UNUSED_PARAMETER") unused3: Any?,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) {
    @JvmField
    val tags: MutableSet<String> = LinkedHashSet()

    /** The same tags, under the name the analytics events fill them by. */
    @JvmField
    val messageTypes: MutableSet<String> = tags

    @JvmField
    var sendImmediately: Boolean = false

    @JvmField
    var rateLimitKey: String? = null

    @JvmField
    var rateLimitMillis: Long = 0

    @JvmField
    var rateLimitCallback: Any? = null

    private val data = LinkedHashMap<String, Any?>()

    fun addParam(value: Any?, key: String) {
        data[key] = value
    }

    fun withData(value: Any?, key: String) = addParam(value, key)

    fun log() {
        val key = rateLimitKey
        if (key != null) {
            val now = System.currentTimeMillis()
            synchronized(LAST_LOGGED) {
                val last = LAST_LOGGED[key]
                if (last != null && now - last < rateLimitMillis) {
                    (rateLimitCallback as? Function0<*>)?.invoke()
                    return
                }
                LAST_LOGGED[key] = now
            }
        }
        val entry = LogEntry(logger, level)
        entry.message = message
        entry.tags.addAll(tags)
        entry.throwable = throwable
        for ((name, value) in data) entry.addData(value, name)
        entry.immediate = sendImmediately
        entry.log()
    }

    fun send() = log()

    companion object {
        private val LAST_LOGGED = HashMap<String, Long>()
    }
}
