package app.keys

/** Unhandled-key listeners are not dispatched here. */
object KeyListenerSupport {
    @JvmStatic
    fun unsupported() {
        throw UnsupportedOperationException()
    }
}
