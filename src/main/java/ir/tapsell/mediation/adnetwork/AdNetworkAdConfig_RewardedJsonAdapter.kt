package ir.tapsell.mediation.adnetwork

import app.strategy.AdOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonAnnotations
import app.device.Duration

/**
 * Reads and writes AdNetworkAdConfig.Rewarded. All five fields must be present and non-null, and
 * none has a default to fall back on.
 */
class AdNetworkAdConfig_RewardedJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkAdConfig.Rewarded>() {

    /**
     * Index order here is what selectName reports, so it must stay aligned with the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

    private val nullableAdNetworkAdapter: JsonAdapter<AdNetworks.AdNetwork?> = moshi.adapter(AdNetworks.AdNetwork::class.java, emptySet(), "adNetwork")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zoneId")

    /**
     * One Duration adapter serves both gapTime and timeout.
     */
    private val durationAdapter: JsonAdapter<Duration> =
            moshi.adapter(Duration::class.java, emptySet(), "gapTime")

    private val nullableAdOptionsAdapter: JsonAdapter<AdOptions?> = moshi.adapter(AdOptions::class.java, emptySet(), "options")

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Rewarded {
        var adNetwork: AdNetworks.AdNetwork? = null
        var gapTime: Duration? = null
        var options: AdOptions? = null
        var zoneId: String? = null
        var timeout: Duration? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in the list are skipped with their values. Duplicates overwrite, so the
            // last occurrence wins.
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Distinguishes an explicit null (unexpectedNull, thrown here) from an absent key
                // (missingProperty, thrown after the object ends).
                0 -> adNetwork = nullableAdNetworkAdapter.fromJson(reader)?: throw JsonAnnotations.unexpectedNull("adNetwork", "adNetwork", reader)
                1 -> zoneId = stringAdapter.fromJson(reader)?: throw JsonAnnotations.unexpectedNull("zoneId", "zoneId", reader)
                2 -> gapTime = durationAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("gapTime", "gapTime", reader)
                3 -> timeout = durationAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("timeout", "timeout", reader)
                4 -> options =
                        nullableAdOptionsAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("options_", "options", reader)
            }
        }
        reader.endObject()
        // "options_" names the property while "options" is the JSON key that was expected.
        return AdNetworkAdConfig.Rewarded(adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader), zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader), gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader), timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader), options?: throw JsonAnnotations.missingProperty("options_", "options", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.Rewarded?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes all five keys on every call, pairing each name with the component at the same
        // constructor position.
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

    override fun toString(): String = "GeneratedJsonAdapter(" + "AdNetworkAdConfig.Rewarded" + ")"
}
