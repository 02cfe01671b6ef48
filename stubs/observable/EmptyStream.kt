// Stand-in: RxJava's Observable.empty(), under the name the notification build pipeline uses.
package observable

import reactive.Stream
import reactive.StreamObserver

/** A stream that completes at once with no values. */
class EmptyStream private constructor() : Stream<Any?>() {
    override fun subscribeActual(observer: StreamObserver<Any?>) = observer.onComplete()

    companion object {
        @JvmField
        val INSTANCE = EmptyStream()
    }
}
