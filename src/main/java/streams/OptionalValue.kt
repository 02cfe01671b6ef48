package streams

/** A value that may be absent: the result of parsing a downstream message. */
abstract class OptionalValue {
    abstract val value: Any?
    abstract val isPresent: Boolean
}
