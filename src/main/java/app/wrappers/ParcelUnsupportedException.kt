package app.wrappers

/** Reading this JSON form is not supported; it is written only. */
class ParcelUnsupportedException(message: String) : UnsupportedOperationException(message)
