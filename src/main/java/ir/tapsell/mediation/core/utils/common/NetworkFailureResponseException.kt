/*
 * Exception that NetworkCallback creates for non-2xx responses; it passes its message straight to
 * TapsellException.
 */
package ir.tapsell.mediation.core.utils.common

import ir.tapsell.mediation.core.internal.TapsellException

internal class NetworkFailureResponseException constructor(message: String?) : TapsellException(message)
