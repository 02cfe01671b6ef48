package failures

/** The failures the code raises by kind. */
object Failures {

    @JvmStatic
    fun raiseIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun raiseError(message: String): Nothing = throw IllegalStateException(message)
}
