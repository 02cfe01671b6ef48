/*
 * Converts CancelNotificationMessage to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches keys against a prebuilt options table and passes the value to Moshi's String
 * adapter. It skips unknown keys and throws if "id" is null or absent. toJson writes a one-key
 * object and rejects a null value.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations.missingProperty
import app.json.JsonAnnotations.unexpectedNull

class CancelNotificationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<CancelNotificationMessage>() {
    /**
     * selectName returns 0 for "id" from this table and -1 for any other key.
     */
    private val options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun toString(): String {
        return "GeneratedJsonAdapter(CancelNotificationMessage)"
    }

    override fun fromJson(reader: JsonReader): CancelNotificationMessage {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "id" appears twice, the later value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        return CancelNotificationMessage(id ?: throw missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value: CancelNotificationMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
