package text

/** Number parsing of config values. */
object StringNumbers {
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()
}
