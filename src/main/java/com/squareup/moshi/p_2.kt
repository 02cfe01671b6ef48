package com.squareup.moshi

/**
 * The SDK's number adapter for Double: mode 2 reads a whole number (no fraction, no exponent) as a
 * Long and any other as a Double, so numbers in untyped JSON maps (the stored config) keep their
 * integer type; any other mode reads every number as a Double. Writing hands on to the delegate.
 */
class p_2(private val delegate: JsonAdapter<Any>, private val mode: Int) : JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any? {
        if (mode != 2 || reader.peek() != JsonReader.Token.NUMBER) return delegate.fromJson(reader)
        val text = reader.nextString()
        return text.toLongOrNull() ?: text.toDouble()
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        when (value) {
            is Long -> writer.value(value)
            else -> delegate.toJson(writer, value)
        }
    }
}
