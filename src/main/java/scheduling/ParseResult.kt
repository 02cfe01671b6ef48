package scheduling

import reactive.Stream
import reactive.StreamObserver
import reactive.ValueFunction
import streams.OptionalValue

/**
 * The parsed downstream messages: each source value is mapped to an optional value, and only the
 * present ones are emitted (a message that failed to parse is dropped).
 */
class ParseResult(private val source: Stream<Any?>, private val function: ValueFunction) : Stream<Any?>() {
    override fun subscribeActual(observer: StreamObserver<Any?>) {
        source.subscribe(object : StreamObserver<Any?> {
            override fun onNext(value: Any?) {
                val mapped = try {
                    function.apply(value)
                } catch (error: Throwable) {
                    observer.onError(error)
                    return
                }
                if (mapped is OptionalValue) {
                    if (mapped.isPresent) observer.onNext(mapped.value)
                } else {
                    observer.onNext(mapped)
                }
            }

            override fun onError(error: Throwable) = observer.onError(error)

            override fun onComplete() = observer.onComplete()
        })
    }
}
