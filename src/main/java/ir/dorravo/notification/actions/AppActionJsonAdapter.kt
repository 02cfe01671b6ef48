package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppActionJsonAdapter(moshi: Moshi) : JsonAdapter<AppAction>() {
    /**
     * No names are registered, so selectName always returns -1 and every key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()
    override fun fromJson(reader: JsonReader): AppAction? {
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Any JSON object, including an empty one, yields a fresh AppAction.
        return AppAction()
    }

    override fun toJson(writer: JsonWriter, value_: AppAction?) {
        writer.run {
            // A null value is rejected; a non-null value always writes an empty object.
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppAction)"
}
