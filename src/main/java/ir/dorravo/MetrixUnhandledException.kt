package ir.dorravo

/**
 * An exception that escaped to a pool's or a thread's handler, carried as the cause.
 */
class MetrixUnhandledException(cause: Throwable) :
    Exception(cause.message, cause)
