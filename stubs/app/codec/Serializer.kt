// Stand-in: kotlinx.serialization's KSerializer and its descriptor's isNullable, under the names the app's copy uses.
package app.codec

/** Writes and reads one type of value; its descriptor tells whether null is a value. */
interface Serializer {
    fun descriptor(): Descriptor

    interface Descriptor {
        fun isNullable(): Boolean
    }
}
