// Stand-in: RxJava's LambdaObserver with only error and completion callbacks, under the name the app's copy uses.
package observers

import reactive.StreamObserver

/** A stream's end consumer (kind 1): values are dropped, a failure and the completion go to the callbacks. */
class DelegatingScheduler(
    private val onError: (Throwable) -> Unit,
    private val onComplete: () -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : StreamObserver<Any?> {
    override fun onNext(value: Any?) {}

    override fun onError(error: Throwable) = onError.invoke(error)

    override fun onComplete() = onComplete.invoke()
}
