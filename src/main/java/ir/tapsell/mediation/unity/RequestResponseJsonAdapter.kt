/*
 * Reads and writes RequestResponse as a JSON object holding the required strings requestId and
 * adId, both decoded by one String adapter taken from Moshi. fromJson fills locals as the keys
 * arrive and checks them after the object closes. toJson emits requestId, then adId.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class RequestResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestResponse>() {
    val options = JsonReader.Options.of("requestId", "adId")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "requestId")

    override fun fromJson(reader: JsonReader): RequestResponse {
        var requestId: String? = null
        var adId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"adId":"a","requestId":"r"} sets adId on the second branch and
                // requestId on the first, giving RequestResponse("r", "a"), so key order in the
                // input does not matter.
                0 -> requestId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("requestId", "requestId", reader)
                1 -> adId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("adId", "adId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required-field checks, so a missing key is reported only
        // after the whole object has been read.
        reader.endObject()

        return RequestResponse(
            requestId = requestId ?: throw JsonAnnotations.missingProperty("requestId", "requestId", reader),
            adId = adId ?: throw JsonAnnotations.missingProperty("adId", "adId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestResponse?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestResponse)"
}
