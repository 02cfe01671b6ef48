package storeevents

import ir.dorravo.internal.messaging.message.StoredMessage

/** A message was added to the store of messages to send. */
class StoredMessageAdded(@JvmField val message: StoredMessage)
