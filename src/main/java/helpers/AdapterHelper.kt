package helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/** Small steps that the generated-style JSON adapters share. */
object AdapterHelper {
    /** Writes a boolean value, then the name of the field that follows it. */
    @JvmStatic
    fun writeBooleanField(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
