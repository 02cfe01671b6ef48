package app.wrappers

/** A lazily computed value; uninitializedValue stands for a computed null. */
internal abstract class LazyBase : () -> Any? {
    companion object {
        @JvmField
        val uninitializedValue: Any = Any()
    }
}
