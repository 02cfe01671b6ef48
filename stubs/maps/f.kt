/*
 * Stand-in: the kotlin standard library's MapBuilder internals under the obfuscated name that
 * maps.MapEntry reads: the key array a, the value array b (made on the first write), the
 * modification count h and the mutability check d(). Called members only.
 */
package maps

class f<K, V>(
    @JvmField var a: Array<K>,
    @JvmField var b: Array<V>?,
) {
    /** Counts structural changes; an entry made before a change no longer reads. */
    @JvmField var h: Int = 0

    /** Set once the builder has been built; after that no write is allowed. */
    @JvmField var isReadOnly: Boolean = false

    /** Throws when the map may no longer be written. */
    fun d() {
        if (isReadOnly) throw UnsupportedOperationException()
    }
}
