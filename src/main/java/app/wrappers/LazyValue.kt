package app.wrappers

internal class LazyValue(
    val initializer: Function0<*>,
) : LazyBase() {

    @Volatile
    var cachedValue: Any? = null

    // A null result is stored as the shared sentinel so the initializer runs only once.
    override fun invoke(): Any? {
        val sentinel = LazyBase.uninitializedValue
        val current = cachedValue
        // Null means the initializer has not run; the sentinel marks a stored null.
        if (current == null) {
            val result = initializer.invoke()
            val storage = if (result == null) sentinel else result
            cachedValue = storage
            return result
        }
        // A computed null is returned as null, not as the sentinel.
        if (current === sentinel) return null
        return current
    }
}
