package reactive

/**
 * The SDK's synchronous streams: subscribing runs the source on the caller's thread and hands its
 * values, then its completion or failure, to the observer.
 */
abstract class Stream<T> {
    abstract fun subscribeActual(observer: StreamObserver<T>)

    fun subscribe(observer: StreamObserver<T>) = subscribeActual(observer)

    /** Collects every value; the first failure is thrown. */
    fun blockingList(): List<T> {
        val values = ArrayList<T>()
        var failure: Throwable? = null
        subscribe(object : StreamObserver<T> {
            override fun onNext(value: T) {
                values.add(value)
            }

            override fun onError(error: Throwable) {
                failure = error
            }

            override fun onComplete() {}
        })
        failure?.let { throw it }
        return values
    }
}
