package ir.tapsell.mediation.core.internal.init

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Exception thrown when a component is not available.
 *
 * @param message -cause of failure.
 */
internal class ComponentNotAvailableException(message: String) : TapsellException(message)
