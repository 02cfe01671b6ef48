package ir.dorravo.internal.task

import android.content.Context
import androidx.work.WorkerParameters
import app.events.MessagingController
import ir.dorravo.internal.messaging.message.Message
import ir.dorravo.internal.messaging.message.MessageCourier_Provider
import ir.dorravo.internal.messaging.message.StoredMessage
import worker.AdManagerHolder

/**
 * Sends the stored messages to the analytics server as one parcel. A failed send is tried again
 * later; the messages stay stored until a send succeeds.
 */
class ParcelSendTask(context: Context, workerParameters: WorkerParameters) :
    MetrixTask("ParcelSend", context, workerParameters) {

    override fun doWork(pReturner: AdManagerHolder) {
        val controller = MessageCourier_Provider.get().eventStorage
        @Suppress("UNCHECKED_CAST")
        val stored = controller.messageDao.getMessages() as List<StoredMessage>
        if (stored.isEmpty()) {
            pReturner.complete()
            return
        }
        val messages = controller.eventQueue.begin(stored.map { it.message })
        val sent = try {
            controller.dispatcher.send(messages)
        } finally {
            controller.eventQueue.end()
        }
        if (sent) {
            MessagingController.handleSentMessages(controller, ArrayList<Message>(messages))
            pReturner.complete()
        } else {
            pReturner.retry()
        }
    }
}
