// Stand-in: RxJava's Single.fromCallable, under the name the notification build pipeline uses.
package single

import reactive.SingleResult
import java.util.concurrent.Callable

/** The single value that a callable returns when subscribed, or what it throws. */
class CallableSingle(private val callable: Callable<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : SingleResult<Any?>() {
    override fun subscribe(onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) {
        val value = try {
            callable.call()
        } catch (error: Throwable) {
            onError(error)
            return
        }
        onSuccess(value)
    }
}
