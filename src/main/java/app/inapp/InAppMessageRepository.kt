package app.inapp

import ir.dorravo.notification.messages.downstream.InAppMessage
import java.util.concurrent.ConcurrentLinkedQueue

/** The in-app messages waiting to be shown, in the order they came. */
class InAppMessageRepository {
    private val queue = ConcurrentLinkedQueue<InAppMessage>()

    /** The waiting messages themselves; adding here skips add's duplicate check. */
    val messages: MutableCollection<InAppMessage> get() = queue

    fun add(message: InAppMessage) {
        if (!queue.contains(message)) queue.add(message)
    }

    fun peek(): InAppMessage? = queue.peek()

    fun remove(message: InAppMessage) = queue.remove(message)

    fun all(): List<InAppMessage> = queue.toList()
}
