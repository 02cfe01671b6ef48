package sources

import streams.OptionalValue

/** No value, as a parse that failed gives. */
class EmptyValue private constructor() : OptionalValue() {
    override val value: Any? get() = null
    override val isPresent: Boolean get() = false

    companion object {
        @JvmField
        val instance = EmptyValue()
    }
}
