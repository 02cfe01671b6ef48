// Stand-in: RxJava's scalar flatMap (ObservableScalarXMap), under the name the notification build pipeline uses.
package observable

import functions.StepFunction
import reactive.Stream
import reactive.StreamObserver

/** The stream that a mapper makes from one known value. */
class ScalarMapStream(private val value: Any, private val mapper: StepFunction<Any, Any>) : Stream<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: StreamObserver<Any?>) {
        val inner = try {
            mapper.apply(value) as Stream<Any?>
        } catch (error: Throwable) {
            observer.onError(error)
            return
        }
        inner.subscribe(observer)
    }
}
