/*
 * Maps AdShowCompletionData to and from a two-key JSON object through Moshi. fromJson collects
 * adId and completionState in any order, skipping other keys, then builds the object. toJson
 * writes adId first, then completionState, each through the delegate adapter for its type.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.mediation.unit.AdUnitInfo
import app.json.JsonAnnotations

class AdShowCompletionDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdShowCompletionData>() {
    val options = JsonReader.Options.of("adId", "completionState")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "adId")
    /**
     * Decoding the nested completionState value is left to whatever adapter Moshi supplies for
     * AdUnitInfo.
     */
    val adUnitInfoAdapter = moshi.adapter<AdUnitInfo>(AdUnitInfo::class.java, emptySet(), "completionState")

    override fun fromJson(reader: JsonReader): AdShowCompletionData {
        var adId: String? = null
        var completionState: AdUnitInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both keys are required and non-null: a JSON null here throws unexpectedNull,
                // while an absent key throws missingProperty when the result is built.
                0 -> adId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("adId", "adId", reader)
                1 -> completionState =
                    adUnitInfoAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("completionState", "completionState", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AdShowCompletionData(
            adId = adId ?: throw JsonAnnotations.missingProperty("adId", "adId", reader),
            completionState = completionState ?: throw JsonAnnotations.missingProperty("completionState", "completionState", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdShowCompletionData?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.name("completionState")
        adUnitInfoAdapter.toJson(writer, value.completionState)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdShowCompletionData)"
}
