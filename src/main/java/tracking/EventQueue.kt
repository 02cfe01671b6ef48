package tracking

import ir.dorravo.internal.messaging.message.Message

/** The messages of the parcel being sent, so that a failed send can be told from a new one. */
class EventQueue {
    private val sending = ArrayList<Message>()

    @Synchronized
    fun begin(messages: List<Message>): List<Message> {
        sending.clear()
        sending.addAll(messages)
        return ArrayList(sending)
    }

    @Synchronized
    fun end() = sending.clear()
}
