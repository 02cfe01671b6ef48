/*
 * Declares an error type that carries only a message, built on TapsellException.
 */
package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.core.internal.TapsellException

class InvalidRequestStateError(message: String): TapsellException(message)
