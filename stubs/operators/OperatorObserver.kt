// Stand-in: RxJava's map operator's observer, under the name the app's copy uses.
package operators

import reactive.StreamObserver
import reactive.ValueFunction

/** Maps each value with the function (kind 15) and passes the result on; a thrown failure ends the stream. */
class OperatorObserver(
    private val downstream: StreamObserver<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val function: ValueFunction,
) : StreamObserver<Any?> {
    private var done = false

    override fun onNext(value: Any?) {
        if (done) return
        val mapped = try {
            function.apply(value)
        } catch (error: Throwable) {
            done = true
            downstream.onError(error)
            return
        }
        downstream.onNext(mapped)
    }

    override fun onError(error: Throwable) {
        if (!done) downstream.onError(error)
    }

    override fun onComplete() {
        if (!done) downstream.onComplete()
    }
}
