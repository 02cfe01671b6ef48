/*
 * Reads and writes FailedRequestResponse as a JSON object holding two required strings, requestId
 * and message. One String adapter from Moshi serves both keys. fromJson accepts the keys in any
 * order and ignores unknown ones, and toJson writes requestId before message.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class FailedRequestResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FailedRequestResponse>() {
    /**
     * Index 0 is requestId and 1 is message, matching the when branches in fromJson.
     */
    val options = JsonReader.Options.of("requestId", "message")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "requestId")

    override fun fromJson(reader: JsonReader): FailedRequestResponse {
        var requestId: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For input {"message":"x","id":1}, the unknown id is skipped and message is set,
                // but building the result then throws missingProperty for requestId.
                0 -> requestId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("requestId", "requestId", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FailedRequestResponse(
            requestId = requestId ?: throw JsonAnnotations.missingProperty("requestId", "requestId", reader),
            message = message ?: throw JsonAnnotations.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FailedRequestResponse?) {
        // A null value is rejected here; wrapping the adapter with Moshi's nullSafe writes JSON
        // null instead.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FailedRequestResponse)"
}
