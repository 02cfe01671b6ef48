// Stand-in: RxJava's Observable (subscribeActual), under the name the app's stream copies use.
package reactive

/**
 * The SDK's synchronous streams: subscribing runs the source on the caller's thread and hands its
 * values, then its completion or failure, to the observer.
 */
abstract class Stream<T> {
    abstract fun subscribeActual(observer: StreamObserver<T>)

    fun subscribe(observer: StreamObserver<T>) = subscribeActual(observer)
}
