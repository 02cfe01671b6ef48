/*
 * Converts AdNetworksConfigResponse to and from JSON whose single key "adNets" holds the list of
 * raw ad network configs. fromJson matches each name in the object against options, passes the
 * list value to adNetworksAdapter and skips every other name. It builds the response only after
 * the object has closed. toJson writes the same single key back.
 */
package ir.tapsell.mediation.network.model

import app.reflect.TypeUtils as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class AdNetworksConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworksConfigResponse>() {
    /**
     * Index 0 of this table is what selectName returns for "adNets"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adNets")

    private val adNetworksAdapter: JsonAdapter<List<RawAdNetworkConfig>> =
        moshi.adapter(StringHelper.createParameterizedTypeToken(List::class.java, RawAdNetworkConfig::class.java), emptySet(),
            "adNetworks")

    override fun fromJson(reader: JsonReader): AdNetworksConfigResponse {
        var adNetworks: List<RawAdNetworkConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once; a repeated "adNets" key replaces the earlier
                // list.
                0 -> adNetworks =
                    adNetworksAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("adNetworks",
                        "adNets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "adNets" is only detected after endObject, so an input such as {} throws here
        // rather than giving an empty list.
        return AdNetworksConfigResponse(adNetworks ?: throw JsonAnnotations.missingProperty("adNetworks",
            "adNets", reader))
    }

    override fun toJson(writer: JsonWriter, value: AdNetworksConfigResponse?) {
        // Null values are rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adNets")
        adNetworksAdapter.toJson(writer, value.adNetworks)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("AdNetworksConfigResponse").append(')')
        }
}
