// Stand-in: RxJava's filter (ObservableFilter), under the name the message router uses.
package streams

import functions.Function
import reactive.Stream
import reactive.StreamObserver
import reactive.ValueFunction
import scheduling.ParseResult

/** The values of the source that pass the predicate (for example, messages of one type). */
class CallbackSource(
    private val source: Stream<Any?>,
    private val predicate: Function,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Stream<Any?>() {
    override fun subscribeActual(observer: StreamObserver<Any?>) {
        source.subscribe(object : StreamObserver<Any?> {
            override fun onNext(value: Any?) {
                val passes = try {
                    predicate.test(value)
                } catch (error: Throwable) {
                    observer.onError(error)
                    return
                }
                if (passes) observer.onNext(value)
            }

            override fun onError(error: Throwable) = observer.onError(error)

            override fun onComplete() = observer.onComplete()
        })
    }

    /** Maps each passing value to an optional one; only present values go on. */
    fun map(function: ValueFunction): ParseResult = ParseResult(this, function)
}
