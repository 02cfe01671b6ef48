package subscription

import app.device.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A signal that values are emitted on. The filters, debounce and threshold set before a
 * subscription apply to that subscription only: a filtered-out value does not reach it, a
 * debounced one reaches it once no new value came for the debounce time, and with a threshold
 * only every threshold-th value reaches it.
 */
class BooleanStateHolder {
    private var filters = ArrayList<Function1<Any?, Any?>>()
    private var debounceTime: Duration? = null

    /** The number of values per delivery, for the next subscription; 0 for every value. */
    @JvmField
    var threshold: Int = 0

    private val chains = CopyOnWriteArrayList<Chain>()

    @Suppress("UNCHECKED_CAST")
    fun filter(predicate: Function1<*, *>) {
        filters.add(predicate as Function1<Any?, Any?>)
    }

    fun debounce(time: Duration) {
        debounceTime = time
    }

    @Suppress("UNCHECKED_CAST")
    fun subscribe(handler: Function1<*, *>) {
        chains.add(Chain(filters, debounceTime, threshold, handler as Function1<Any?, Any?>))
        filters = ArrayList()
        debounceTime = null
        threshold = 0
    }

    fun emit(value: Any?) {
        for (chain in chains) chain.deliver(value)
    }

    fun set(value: Any?) = emit(value)

    fun post(value: Any?) = emit(value)

    fun dispatch(value: Any?) = emit(value)

    fun accept(value: Any?) = emit(value)

    private class Chain(
        val filters: List<Function1<Any?, Any?>>,
        val debounce: Duration?,
        val threshold: Int,
        val handler: Function1<Any?, Any?>,
    ) {
        private var count = 0
        private var pending: ScheduledFuture<*>? = null

        @Synchronized
        fun deliver(value: Any?) {
            if (!filters.all { it(value) == true }) return
            if (threshold > 0) {
                count++
                if (count < threshold) return
                count = 0
            }
            val wait = debounce
            if (wait == null) {
                handler(value)
            } else {
                pending?.cancel(false)
                pending = TIMER.schedule({ handler(value) }, wait.toMillis(), TimeUnit.MILLISECONDS)
            }
        }
    }

    companion object {
        /** Subscribes [handler]; a value that makes it throw goes to [onError] (BillboardUtils.observe). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun subscribe(stream: BooleanStateHolder, onError: Function1<*, *>, handler: Function1<*, *>) {
            val body = handler as Function1<Any?, Any?>
            stream.subscribe { value: Any? ->
                try {
                    body(value)
                } catch (error: Exception) {
                    (onError as Function1<Throwable, Any?>)(error)
                }
            }
        }

        private val TIMER = Executors.newSingleThreadScheduledExecutor { Thread(it, "metrix-signal").apply { isDaemon = true } }
    }
}
