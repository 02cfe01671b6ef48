// Stand-in: RxJava's ObjectHelper (requireNonNull, verifyPositive), under the name the app's operator copies call.
package checks

/** Argument checks of the stream operators. */
object Checks {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    @JvmStatic
    fun verifyPositive(value: Int, name: String): Int {
        require(value > 0) { "$name > 0 required but it was $value" }
        return value
    }
}
