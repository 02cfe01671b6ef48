package work

/** Message text joined from a prefix and a value. */
object Texts {
    /** The prefix followed by the value's text. */
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value
}
