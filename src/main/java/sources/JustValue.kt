/*
 * A value that is always present, even when it holds null.
 */
package sources

import streams.OptionalValue

/** A present value. */
class JustValue(override val value: Any?) : OptionalValue() {
    override val isPresent: Boolean get() = true
}
