package ir.tapsell.mediation.adnetwork

import app.strategy.AdOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonAnnotations
import app.device.Duration

/**
 * Reads and writes AdNetworkAdConfig.PreRoll. All five fields are required and none has a default,
 * so no defaults mask or reflective constructor is needed.
 */
class AdNetworkAdConfig_PreRollJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkAdConfig.PreRoll>() {

    /**
     * selectName returns the position in this list, so the order must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

    private val nullableAdNetworkAdapter: JsonAdapter<AdNetworks.AdNetwork?> = moshi.adapter(AdNetworks.AdNetwork::class.java, emptySet(), "adNetwork")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zoneId")

    /**
     * Used for both gapTime and timeout. "gapTime" is only a label.
     */
    private val durationAdapter: JsonAdapter<Duration> =
            moshi.adapter(Duration::class.java, emptySet(), "gapTime")

    private val nullableAdOptionsAdapter: JsonAdapter<AdOptions?> = moshi.adapter(AdOptions::class.java, emptySet(), "options")

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.PreRoll {
        var adNetwork: AdNetworks.AdNetwork? = null
        var gapTime: Duration? = null
        var options: AdOptions? = null
        var zoneId: String? = null
        var timeout: Duration? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null fails here, while a missing key fails only in the constructor call
                // below.
                0 -> adNetwork = nullableAdNetworkAdapter.fromJson(reader)?: throw JsonAnnotations.unexpectedNull("adNetwork", "adNetwork", reader)
                1 -> zoneId = stringAdapter.fromJson(reader)?: throw JsonAnnotations.unexpectedNull("zoneId", "zoneId", reader)
                2 -> gapTime = durationAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("gapTime", "gapTime", reader)
                3 -> timeout = durationAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("timeout", "timeout", reader)
                4 -> options =
                        nullableAdOptionsAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("options_", "options", reader)
            }
        }
        reader.endObject()
        // "options_" is the reported property name and "options" the JSON key.
        return AdNetworkAdConfig.PreRoll(adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader), zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader), gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader), timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader), options?: throw JsonAnnotations.missingProperty("options_", "options", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.PreRoll?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in constructor order, so component1 through component5 must stay
        // aligned with the names.
        writer.beginObject()
        writer.name("adNetwork")
        nullableAdNetworkAdapter.toJson(writer, value_.component1())
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.component2())
        writer.name("gapTime")
        durationAdapter.toJson(writer, value_.component3())
        writer.name("timeout")
        durationAdapter.toJson(writer, value_.component4())
        writer.name("options")
        nullableAdOptionsAdapter.toJson(writer, value_.component5())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "AdNetworkAdConfig.PreRoll" + ")"
}
