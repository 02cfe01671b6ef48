package app.logging

import ir.dorravo.callbacks.TaggedLambda
import java.util.Calendar

internal open class Report2(
    val reporter: AppLogger,
    var message: String = "",
    var tags: Set<Tag> = setOf(),
    val origin: LogLevel,
    var error: Throwable? = null,
    var parent: LogLevel? = null,
    var extras: Map<String, Any?> = mapOf(),
) {
    var sessionId: String? = null
    var scope: TaggedLambda? = null
    var isUrgent: Boolean = false
    var isPersisted: Boolean = false
    var isRetry: Boolean = false
    /**
     * The time is taken when the report is built, not when send() is called.
     */
    val time = Calendar.getInstance().time
    var duration: Long? = null

    fun send() {
        reporter.submit(this)
    }

    fun putExtra(value: Any?, key: String) {
        // The extras are copied into a LinkedHashMap once, keeping their order, before the first
        // write.
        if (extras !is MutableMap) {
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
}
