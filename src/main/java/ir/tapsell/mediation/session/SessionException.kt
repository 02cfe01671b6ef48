package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.internal.TapsellException
import kotlin.h_2

/**
 * Any number of details, including none, may follow the message.
 */
class SessionException(message: String, vararg val details: h_2) : TapsellException(message)
