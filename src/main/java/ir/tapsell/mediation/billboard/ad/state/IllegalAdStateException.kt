/*
 * Internal exception whose only content is a message handed to TapsellException.
 */
package ir.tapsell.mediation.billboard.ad.state

import ir.tapsell.mediation.core.internal.TapsellException

internal class IllegalAdStateException(message: String): TapsellException(message)
