package checks

/** The argument failures of the type helpers. */
object Failures {
    @JvmStatic
    fun argumentError(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun argumentFailure(): Nothing = throw IllegalArgumentException()
}
