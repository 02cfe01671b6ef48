// Stand-in: RxJava's onErrorResumeNext with a predicate, under the name the notification build pipeline uses.
package observable

import functions.StepPredicate
import reactive.Stream
import reactive.StreamObserver

/**
 * Passes the source's values on. A failure for which the predicate holds ends the stream as a
 * completion, so what was emitted so far still counts; any other failure is passed on.
 */
class ErrorFilterStream(
    private val source: Stream<*>,
    private val predicate: StepPredicate<Exception>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Stream<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: StreamObserver<Any?>) {
        (source as Stream<Any?>).subscribe(object : StreamObserver<Any?> {
            override fun onNext(value: Any?) = observer.onNext(value)

            override fun onError(error: Throwable) {
                val swallow = try {
                    error is Exception && predicate.test(error)
                } catch (failure: Throwable) {
                    observer.onError(failure)
                    return
                }
                if (swallow) observer.onComplete() else observer.onError(error)
            }

            override fun onComplete() = observer.onComplete()
        })
    }
}
