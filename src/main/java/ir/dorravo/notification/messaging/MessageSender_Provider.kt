/*
 * Creates a MessageSender from MessageCourier_Provider.get() on the first get() call, stores it,
 * and returns the stored instance afterwards.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.MessageCourier_Provider
import messaging.SecondProviderHolder as MessageSender

object MessageSender_Provider {

    private var instance: MessageSender? = null

    fun get(): MessageSender {
        if (instance == null) {
            instance = MessageSender(MessageCourier_Provider.get())
        }
        return instance!!
    }
}
