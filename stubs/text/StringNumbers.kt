// Stand-in: the standard library's toIntOrNull (of the trimmed text), under the name the messaging controller calls.
package text

/** Number parsing of config values. */
object StringNumbers {
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()
}
