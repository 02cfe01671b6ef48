// Stand-in: RxJava's observeOn (ObservableObserveOn), under the name the message router uses.
package streams

import reactive.Stream
import reactive.StreamObserver
import scheduling.Scheduler

/** A stream whose values are delivered through a scheduler (another thread) rather than at once. */
class ValueSource(private val source: Stream<Any?>, private val scheduler: Scheduler) : Stream<Any?>() {
    override fun subscribeActual(observer: StreamObserver<Any?>) {
        source.subscribe(object : StreamObserver<Any?> {
            override fun onNext(value: Any?) {
                scheduler.scheduleDirect { observer.onNext(value) }
            }

            override fun onError(error: Throwable) {
                scheduler.scheduleDirect { observer.onError(error) }
            }

            override fun onComplete() {
                scheduler.scheduleDirect { observer.onComplete() }
            }
        })
    }
}
