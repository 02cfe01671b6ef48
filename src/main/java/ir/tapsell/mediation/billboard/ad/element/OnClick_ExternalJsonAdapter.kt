/*
 * Maps an External click item to and from a JSON object with one required string key, "url". Other
 * keys are skipped. A null or absent url is rejected with an error that names the key. toJson
 * writes only that key and refuses a null value unless the adapter is wrapped with nullSafe.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class OnClick_ExternalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnClick.External>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(), "url")

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(OnClick.External)")
        }
    }

    override fun fromJson(reader: JsonReader): OnClick.External {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null url throws at once rather than leaving the local unset, so explicit
                    // null and a missing key produce different errors.
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw JsonAnnotations.unexpectedNull("url",
                            "url", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If url appears more than once, only the last value read is kept.
        return OnClick.External(
            url = url ?: throw JsonAnnotations.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnClick.External?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
