// Stand-in: RxJava's ScalarSupplier (a source of at most one value, read at once) and a source that turns itself into an Observable, under the names the notification build pipeline uses.
package fusion

/** A stream that is known to hold at most one value, readable at once. */
interface ScalarValue<T> {
    fun call(): T?
}

/** A source that can turn itself into a stream directly. */
interface StreamConvertible<T> {
    fun toStream(): reactive.Stream<T>
}
