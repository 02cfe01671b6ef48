// Stand-in: RxJava's Observable.just(item), under the name the notification build pipeline uses.
package observable

import reactive.Stream
import reactive.StreamObserver

/**
 * A stream of the one given item, then completion. The notification build hands it the steps'
 * success marker for a step skipped because its attempts are used up, so the next step still runs.
 */
class ErrorStream(private val item: Any) : Stream<Any?>() {
    override fun subscribeActual(observer: StreamObserver<Any?>) {
        observer.onNext(item)
        observer.onComplete()
    }
}
