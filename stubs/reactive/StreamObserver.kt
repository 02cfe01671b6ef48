// Stand-in: RxJava's Observer (onNext, onError, onComplete), under the name the app's stream copies use.
package reactive

/** Receives what a stream emits: values, then one completion or one failure. */
interface StreamObserver<in T> {
    fun onNext(value: T)

    fun onError(error: Throwable)

    fun onComplete()
}
