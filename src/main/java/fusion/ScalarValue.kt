package fusion

/** A stream that is known to hold at most one value, readable at once. */
interface ScalarValue<T> {
    fun call(): T?
}

/** A source that can turn itself into a stream directly. */
interface StreamConvertible<T> {
    fun toStream(): reactive.Stream<T>
}
