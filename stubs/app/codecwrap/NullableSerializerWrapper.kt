// Stand-in: kotlinx.serialization's NullableSerializer (the wrapped serializer, with null accepted), under the name the app's copy uses.
package app.codecwrap

import app.codec.Serializer

/** The serializer it wraps, with null accepted as a value. */
class NullableSerializerWrapper(@JvmField val serializer: Serializer) : Serializer {
    private val descriptor = object : Serializer.Descriptor {
        override fun isNullable(): Boolean = true
    }

    override fun descriptor(): Serializer.Descriptor = descriptor
}
