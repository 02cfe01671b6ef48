package parsing

/** Number parsing of config values. */
object NumberParsing {
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()
}
