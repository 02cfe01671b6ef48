package ir.dorravo.notification.actions

import app.bridge.NullChecks as NullErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as EmptyAnnotations

class UrlActionJsonAdapter(moshi: Moshi) : JsonAdapter<UrlAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "url")

    override fun toString(): String = "GeneratedJsonAdapter(UrlAction)"

    override fun fromJson(reader: JsonReader): UrlAction {
        var url: String?

        reader.beginObject()

        url = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> url = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return UrlAction(url = url)
    }

    override fun toJson(writer: JsonWriter, value_: UrlAction?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("url")
            nullableStringAdapter.toJson(writer, value_.url)
            writer.endObject()
        } else {
            NullErrors.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
