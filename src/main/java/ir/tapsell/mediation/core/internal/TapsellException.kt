package ir.tapsell.mediation.core.internal

/**
 * Base of the SDK's own errors. Unchecked, so Java callers throw it without declaring it.
 */
open class TapsellException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
