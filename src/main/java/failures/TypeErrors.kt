package failures

/** The failures of Kotlin-to-Java type conversion. */
object TypeErrors {
    @JvmStatic
    fun arrayArgumentError(type: Any?, message: String): Nothing = throw IllegalArgumentException(message + type)
}
