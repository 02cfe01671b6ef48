package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DismissActionJsonAdapter(moshi: Moshi) : JsonAdapter<DismissAction>() {
    /**
     * No names are registered, so selectName always returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()
    override fun fromJson(reader: JsonReader): DismissAction? {
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Every key is skipped, so any JSON object, including an empty one, gives a new
        // DismissAction.
        return DismissAction()
    }

    override fun toJson(writer: JsonWriter, value_: DismissAction?) {
        writer.run {
            // A null value throws; otherwise an empty object is written.
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(DismissAction)"
}
