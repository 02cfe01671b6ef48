// Stand-in: RxJava's Function and Consumer over untyped values, under the names the message parser and the operators use.
package reactive

/** Maps a stream value; the message parser returns an optional value. */
interface ValueFunction {
    fun apply(o: Any?): Any?
}

/** Receives a stream value. */
interface ValueConsumer {
    fun accept(o: Any?)
}
