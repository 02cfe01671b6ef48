/*
 * Adapts a stored action to a one-argument callback: mode 0 calls it with no arguments and ignores
 * the value, while any other mode adds it to the passed Moshi.Builder.
 */
package app.mediation

import com.squareup.moshi.Moshi

/**
 * One-argument action whose body is selected by [mode].
 */
class ActionConsumer(
    private val action: Any,
    private val mode: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                (action as () -> Unit)()
            }
            else -> {
                val callback = value as Moshi.Builder
                callback.add(action)
            }
        }
    }
}
