/*
 * Wraps a no-argument function as a one-argument callback whose argument is only type-checked and
 * then ignored.
 */
package billboard

/**
 * Adapts a no-argument function to a one-argument callback that ignores its argument.
 * */
internal class ThunkAdapter(
    private val function: () -> Any?,
    private val kind: Int
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        // Kinds 0 and 1 expect a Boolean and return Unit; any other kind expects an array and
        // returns the function's result. An argument of the wrong type throws ClassCastException
        // before the function runs.
        when (kind) {
            0 -> {
                @Suppress("UNUSED_VARIABLE")
                val unused = p1 as Boolean

                this.function()
            }

            1 -> {
                @Suppress("UNUSED_VARIABLE")
                val unused = p1 as Boolean

                this.function()
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val unused = p1 as Array<*>

                return function()
            }
        }

        return Unit
    }
}
