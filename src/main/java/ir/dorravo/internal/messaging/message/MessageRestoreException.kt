package ir.dorravo.internal.messaging.message

import ir.dorravo.internal.MetrixException

/** The stored messages could not be read back. */
class MessageRestoreException(message: String?, cause: Throwable?) : MetrixException(message, cause)
