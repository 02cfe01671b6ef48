package app.logging

import java.util.Calendar

internal open class Report2(
    val reporter: AppLogger,
    @JvmField var message: String? = "",
    @JvmField var tags: Set<Tag> = setOf(),
    @JvmField val origin: LogLevel,
    @JvmField var error: Throwable? = null,
    @JvmField var parent: LogLevel? = null,
    @JvmField var extras: Map<String, Any?> = mapOf(),
) {
    @JvmField var sessionId: String? = null
    var scope: ((Any?) -> Unit)? = null
    @JvmField var isUrgent: Boolean = false
    @JvmField var isPersisted: Boolean = false
    @JvmField var isRetry: Boolean = false
    /**
     * The time is taken when the report is built, not when send() is called.
     */
    val time = Calendar.getInstance().time
    var duration: Long? = null

    /** A report built without its logger (the full-screen ad activity's): the shared AppLogger sends it. */
    constructor(message: String?, tags: Set<Tag>, level: LogLevel, error: Throwable?, data: Map<String, Any?>) :
        this(AppLogger.instance, message, tags, level, error, null, data)

    /**
     * For Java callers: the trailing int marks the parameters (message 1, tags 2, error 8,
     * parent 16, extras 32) that take their defaults instead of the values passed.
     */
    constructor(
        reporter: AppLogger,
        message: String?,
        tags: Set<Tag>?,
        origin: LogLevel,
        error: Throwable?,
        parent: LogLevel?,
        extras: Map<String, Any?>?,
        defaults: Int,
    ) : this(
        reporter,
        if (defaults and 1 != 0) "" else message,
        if (defaults and 2 != 0) setOf() else tags ?: setOf(),
        origin,
        if (defaults and 8 != 0) null else error,
        if (defaults and 16 != 0) null else parent,
        if (defaults and 32 != 0) mapOf() else extras ?: mapOf(),
    )

    /** The level the report is handled at; when set it overrides origin. */
    var level: LogLevel?
        get() = parent
        set(value) {
            parent = value
        }

    /** The aggregation key and window under the names the aggregating code reads. */
    val metricsName: String?
        get() = sessionId

    val timeoutMilli: Long?
        get() = duration

    var retried: Boolean
        get() = isRetry
        set(value) {
            isRetry = value
        }

    var persisted: Boolean
        get() = isPersisted
        set(value) {
            isPersisted = value
        }

    var urgent: Boolean
        get() = isUrgent
        set(value) {
            isUrgent = value
        }

    fun send() {
        reporter.submit(this)
    }

    fun submit() = send()

    fun putExtra(value: Any?, key: String) {
        // The extras are copied into a LinkedHashMap once, keeping their order, before the first
        // write.
        if (extras !is LinkedHashMap) {
            extras = LinkedHashMap(extras)
        }
        (extras as MutableMap)[key] = value
    }

    fun addTags(vararg newTags: Tag) {
        val builder = mutableSetOf<Tag>().apply {
            addAll(tags)
            addAll(newTags)
        }
        // This assigns a new set, so tags equal by value appear only once.
        tags = builder
    }

    @JvmName("addTagArray")
    fun addTags(newTags: Array<out Tag>) = addTags(*newTags)

    fun withTags(newTags: Array<out Tag>) = addTags(*newTags)
}
