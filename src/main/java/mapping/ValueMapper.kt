package mapping

/** Maps one value to another (a parsed message to its handling's result). */
fun interface ValueMapper {
    fun apply(message: Any?): Any?
}
