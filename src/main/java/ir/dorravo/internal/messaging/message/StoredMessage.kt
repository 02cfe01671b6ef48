package ir.dorravo.internal.messaging.message

import inapp.adapter.DeliveryPolicy

/** A message waiting in the store to be sent, with how soon it should go. */
class StoredMessage(
    @JvmField val message: Message,
    @JvmField val deliveryPolicy: DeliveryPolicy,
    @JvmField val postpone: Boolean,
)
