// Stand-in: RxJava's Single (one value or one failure; blockingGet), under the name the app's stream copies use.
package reactive

/**
 * A synchronous source of exactly one value or one failure. Subscribing runs it on the caller's
 * thread.
 */
abstract class SingleResult<T> {
    abstract fun subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit)

    /** Runs the source and returns its value; a failure is thrown. */
    fun blockingGet(): T {
        var result: Result<T>? = null
        subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        return result!!.getOrThrow()
    }

    companion object {
        @JvmStatic
        fun <T> of(value: T): SingleResult<T> = object : SingleResult<T>() {
            override fun subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) = onSuccess(value)
        }

        @JvmStatic
        fun failure(error: Throwable): SingleResult<Any?> = object : SingleResult<Any?>() {
            override fun subscribe(onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) = onError(error)
        }
    }
}
