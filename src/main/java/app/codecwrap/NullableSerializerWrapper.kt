package app.codecwrap

import app.codec.Serializer

/** The serializer it wraps, with null accepted as a value. */
class NullableSerializerWrapper(@JvmField val serializer: Serializer) : Serializer {
    private val descriptor = object : Serializer.Descriptor {
        override fun isNullable(): Boolean = true
    }

    override fun descriptor(): Serializer.Descriptor = descriptor
}
