// Stand-in: kotlin-reflect's annotation toString formatting (SwitchLambda case 16): one
// "name=value" a map entry, array values by their contents.
package annotations

object Formatters {
    @JvmField
    val mapEntry: (Map.Entry<*, *>) -> CharSequence = { (key, value) -> "$key=${valueToString(value)}" }

    private fun valueToString(value: Any?): String = when (value) {
        is BooleanArray -> value.contentToString()
        is CharArray -> value.contentToString()
        is ByteArray -> value.contentToString()
        is ShortArray -> value.contentToString()
        is IntArray -> value.contentToString()
        is FloatArray -> value.contentToString()
        is LongArray -> value.contentToString()
        is DoubleArray -> value.contentToString()
        is Array<*> -> value.contentToString()
        else -> value.toString()
    }
}
