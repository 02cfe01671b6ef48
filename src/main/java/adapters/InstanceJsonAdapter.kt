package adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * The adapter of a label that stands for one shared instance (for example the circle shape): it
 * reads past the JSON object and returns the instance, and writes an object with no fields, which
 * the polymorphic adapter flattens next to the label.
 */
class InstanceJsonAdapter(private val instance: Any) : JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any {
        reader.skipValue()
        return instance
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "InstanceJsonAdapter($instance)"
}
