// Stand-in: RxJava's toList(), under the name the notification build pipeline uses.
package observable

import reactive.SingleResult
import reactive.Stream
import reactive.StreamObserver

/** The single list of every value the source emits, or the source's failure. */
class ListStream(private val source: Stream<*>) : SingleResult<List<Any?>>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(onSuccess: (List<Any?>) -> Unit, onError: (Throwable) -> Unit) {
        val values = ArrayList<Any?>()
        (source as Stream<Any?>).subscribe(object : StreamObserver<Any?> {
            override fun onNext(value: Any?) {
                values.add(value)
            }

            override fun onError(error: Throwable) = onError(error)

            override fun onComplete() = onSuccess(values)
        })
    }
}
