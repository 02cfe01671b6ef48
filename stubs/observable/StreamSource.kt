// Stand-in: RxJava's fromIterable and Single.toObservable, under the name the notification build pipeline uses.
package observable

import reactive.SingleResult
import reactive.Stream
import reactive.StreamObserver

/** A stream of the items of a list, or of the one value of a single source. */
class StreamSource<T> private constructor(private val items: Iterable<T>?, private val single: SingleResult<T>?) : Stream<T>() {
    constructor(items: Iterable<T>) : this(items, null)

    constructor(single: SingleResult<T>) : this(null, single)

    override fun subscribeActual(observer: StreamObserver<T>) {
        if (single != null) {
            single.subscribe({ observer.onNext(it); observer.onComplete() }, { observer.onError(it) })
            return
        }
        try {
            for (item in items!!) observer.onNext(item)
        } catch (error: Throwable) {
            observer.onError(error)
            return
        }
        observer.onComplete()
    }
}
