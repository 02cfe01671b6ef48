package reactive

import subscription.BooleanStateHolder

/** Subscribes a handler to a signal, with the signal's pending filters, debounce and threshold. */
object Subscriptions {
    @JvmStatic
    fun subscribe(signal: BooleanStateHolder, tags: Array<String>, handler: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val body = handler as Function1<Any?, Any?>
        signal.subscribe { value: Any? ->
            try {
                body(value)
            } catch (error: Exception) {
                android.util.Log.e(tags.joinToString(", ").ifEmpty { "Signal" }, "Failure in a signal handler", error)
            }
        }
    }
}
