/*
 * Converts NativeShowInfo to and from a JSON object with the keys requestId and content. Each
 * value is handled by an adapter that the Moshi instance supplies at construction. Reading accepts
 * keys in any order and skips unknown ones. It builds the object only after the closing brace, so
 * both keys must be present and non-null. Writing emits the two keys in a fixed order.
 */
package ir.tapsell.mediation.adapter.legacy.unity

import app.bridge.NullChecks
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent
import app.json.JsonAnnotations
import app.tasks2.HashUtils

class NativeShowInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeShowInfo>() {
    val nameOptions: JsonReader.Options = JsonReader.Options.of("requestId", "content")

    val requestIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "requestId"
    )

    val contentAdapter: JsonAdapter<LegacyNativeBannerContent> = moshi.adapter(
        LegacyNativeBannerContent::class.java, emptySet(), "content"
    )

    override fun toString(): String = HashUtils.decode(
        36, "GeneratedJsonAdapter(NativeShowInfo)")

    override fun fromJson(reader: JsonReader): NativeShowInfo {
        var requestId: String? = null
        var content: LegacyNativeBannerContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for requestId, 1 for content and -1 for any other key; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(nameOptions)) {
                0 -> requestId = requestIdAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                    "requestId", "requestId", reader)
                1 -> content = contentAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("content",
                    "content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With an empty object both locals stay null, and requestId is checked first, so the error
        // names requestId.
        val result = NativeShowInfo(
            requestId = requestId ?: throw JsonAnnotations.missingProperty("requestId", "requestId", reader),
            content = content ?: throw JsonAnnotations.missingProperty("content", "content", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: NativeShowInfo?) {
        // A null value goes to NullChecks.throwNullPointer, and nothing is written.
        if (value == null) {
            NullChecks.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("requestId")
        requestIdAdapter.toJson(writer, value.requestId)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
