package ir.tapsell.mediation.core

/**
 * Exception for unhandled exceptions in Tapsell.
 */

class TapsellUnhandledException(message: String, cause: Throwable) :
  Exception(message, cause)
