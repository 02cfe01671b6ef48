// Stand-in: media3's TtmlStyle (chain copies the attributes another style sets), under the name the app's copy uses.
package app.subtitle

/**
 * A text style as a set of attributes. chain copies into this style every attribute of another
 * that this one has not set, and returns this style.
 */
class TextStyle {
    @JvmField val attributes: MutableMap<String, Any?> = LinkedHashMap()

    fun chain(other: TextStyle?): TextStyle {
        if (other != null) {
            for ((name, value) in other.attributes) {
                if (!attributes.containsKey(name)) attributes[name] = value
            }
        }
        return this
    }
}
