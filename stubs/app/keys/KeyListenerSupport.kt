// Stand-in: androidx.core's unhandled-key listener dispatch, which is not handed on here.
package app.keys

/** Unhandled-key listeners are not dispatched here. */
object KeyListenerSupport {
    @JvmStatic
    fun unsupported() {
        throw UnsupportedOperationException()
    }
}
