package observable

import reactive.Stream
import reactive.StreamObserver

/** A stream that fails at once with the given error. */
class ErrorStream(private val error: Throwable) : Stream<Any?>() {
    override fun subscribeActual(observer: StreamObserver<Any?>) = observer.onError(error)
}
