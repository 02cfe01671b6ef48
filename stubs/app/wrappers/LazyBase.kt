// Stand-in: the Kotlin standard library's lazy base and UNINITIALIZED_VALUE, under the name the first commit's LazyValue extends.
package app.wrappers

/** A lazily computed value; uninitializedValue stands for a computed null. */
internal abstract class LazyBase : () -> Any? {
    companion object {
        @JvmField
        val uninitializedValue: Any = Any()
    }
}
