/*
 * Maps a Boolean through negation when type is 0, and unchanged for any other type.
 */
package app.session

class BooleanFunction(private val type: Int) : (Boolean) -> Boolean {

    override fun invoke(value: Boolean): Boolean = when (type) {
        0 -> !value
        else -> value
    }

    companion object {
        val NOT = BooleanFunction(0)
        val IDENTITY = BooleanFunction(1)
    }
}
