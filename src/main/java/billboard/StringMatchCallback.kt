/*
 * Invokes callback only when the value, cast to String, equals expected. All three mode branches
 * run the same check, so mode does not change the result. A null or non-String value makes the
 * cast throw.
 */
package billboard

import kotlin.Function0
import kotlin.Function1

class StringMatchCallback(val expected: String, val callback: Function0<Unit>, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                if (value as String == expected) {
                    callback.invoke()
                }
            }

            1 -> {
                if (value as String == expected) {
                    callback.invoke()
                }
            }

            else -> {
                if (value as String == expected) {
                    callback.invoke()
                }
            }
        }
    }
}
