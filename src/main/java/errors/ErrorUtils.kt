package errors

/** Failures raised by argument checks, under the name the polymorphic adapter factory calls. */
object ErrorUtils {
    @JvmStatic
    fun throwIllegalArgumentMessage(message: String): Nothing = throw IllegalArgumentException(message)
}
