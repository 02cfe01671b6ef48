package ir.dorravo.internal

/** A failure inside the push and analytics SDK, raised when a needed part is missing. */
open class MetrixException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : Exception(message, cause)
