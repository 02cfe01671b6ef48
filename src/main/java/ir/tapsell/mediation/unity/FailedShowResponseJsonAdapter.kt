/*
 * Reads and writes FailedShowResponse as a JSON object with two required strings, adId and
 * message, through one shared String adapter from Moshi. fromJson takes the keys in any order,
 * skips unknown ones, and throws when either value is null or missing. toJson writes adId, then
 * message.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class FailedShowResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FailedShowResponse>() {
    val options = JsonReader.Options.of("adId", "message")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "adId")

    override fun fromJson(reader: JsonReader): FailedShowResponse {
        var adId: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options, which sends it to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> adId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("adId", "adId", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a key repeated, the later value has overwritten the earlier one by this point.
        return FailedShowResponse(
            adId = adId ?: throw JsonAnnotations.missingProperty("adId", "adId", reader),
            message = message ?: throw JsonAnnotations.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FailedShowResponse?) {
        // Serialising a null throws here instead of writing JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FailedShowResponse)"
}
