package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CafeBazaarRateActionJsonAdapter(moshi: Moshi) : JsonAdapter<CafeBazaarRateAction>() {
    /**
     * With no registered names, every incoming key and its value is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()
    override fun fromJson(reader: JsonReader): CafeBazaarRateAction? {
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The result carries no data, so the object's contents never affect it.
        return CafeBazaarRateAction()
    }

    override fun toJson(writer: JsonWriter, value_: CafeBazaarRateAction?) {
        writer.run {
            // A null value throws; wrap with nullSafe() if null must be written.
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(CafeBazaarRateAction)"
}
