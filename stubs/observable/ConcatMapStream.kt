// Stand-in: RxJava's concatMap (ObservableConcatMap), under the name the notification build pipeline uses.
package observable

import functions.StepFunction
import reactive.Stream
import reactive.StreamObserver
import util.ErrorPolicy

/**
 * Maps each value of the source to a stream and emits those streams' values one stream after the
 * other. With IMMEDIATE, the first failure ends the whole stream; otherwise failures are kept and
 * the first is reported after the remaining streams ran.
 */
class ConcatMapStream(
    private val source: Stream<*>,
    private val mapper: StepFunction<Any, Any>,
    private val policy: ErrorPolicy,
) : Stream<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: StreamObserver<Any?>) {
        var done = false
        var delayed: Throwable? = null
        fun fail(error: Throwable) {
            if (done) return
            if (policy == ErrorPolicy.IMMEDIATE) {
                done = true
                observer.onError(error)
            } else if (delayed == null) {
                delayed = error
            }
        }
        (source as Stream<Any?>).subscribe(object : StreamObserver<Any?> {
            override fun onNext(value: Any?) {
                if (done) return
                val inner = try {
                    mapper.apply(value!!) as Stream<Any?>
                } catch (error: Throwable) {
                    fail(error)
                    return
                }
                inner.subscribe(object : StreamObserver<Any?> {
                    override fun onNext(value: Any?) {
                        if (!done) observer.onNext(value)
                    }

                    override fun onError(error: Throwable) = fail(error)

                    override fun onComplete() {}
                })
            }

            override fun onError(error: Throwable) {
                if (done) return
                done = true
                observer.onError(error)
            }

            override fun onComplete() {
                if (done) return
                done = true
                val failure = delayed
                if (failure != null) observer.onError(failure) else observer.onComplete()
            }
        })
    }
}
