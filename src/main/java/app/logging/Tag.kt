/*
 * Holds one string label, compared by value; name simply returns value.
 */
package app.logging

data class Tag(val value: String) {
    val name: String
        get() = value
}
