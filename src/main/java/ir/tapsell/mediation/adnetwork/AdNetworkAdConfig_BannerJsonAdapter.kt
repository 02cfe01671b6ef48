/*
 * Serializes AdNetworkAdConfig.Banner to a five-key JSON object and parses it back. The per-type
 * adapters are fetched from Moshi once, in the constructor. fromJson fills nullable locals chosen
 * by the selectName index and builds the Banner only after endObject. Every key is mandatory and
 * may not be null, and unknown keys are ignored.
 */
package ir.tapsell.mediation.adnetwork

import android.support.v4.media.session.b_2
import app.bridge.NullChecks
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.strategy.AdOptions as AdNetworkOptions
import app.json.JsonAnnotations
import app.device.Duration

class AdNetworkAdConfig_BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworkAdConfig.Banner>() {
    /**
     * selectName returns the position of a matched key in this list, or -1 when the key is not
     * listed.
     */
    val nameOptions: JsonReader.Options =
        JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

    val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(
        AdNetwork.Name::class.java, emptySet(), "adNetwork"
    )

    val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "zoneId"
    )

    /**
     * Serves both Duration fields, gapTime and timeout.
     */
    val gapTimeAdapter: JsonAdapter<Duration> = moshi.adapter(
        Duration::class.java, emptySet(), "gapTime"
    )

    val optionsAdapter: JsonAdapter<AdNetworkOptions> = moshi.adapter(
        AdNetworkOptions::class.java, emptySet(), "options"
    )

    override fun toString(): String =
        b_2.D(46, "GeneratedJsonAdapter(AdNetworkAdConfig.Banner)")

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Banner {
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Duration? = null
        var timeout: Duration? = null
        var options_: AdNetworkOptions? = null
        reader.beginObject()
        // Keys can arrive in any order; if the same key appears twice, the later value replaces
        // the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> adNetwork = adNetworkAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                    "adNetwork", "adNetwork", reader)
                1 -> zoneId = zoneIdAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("zoneId",
                    "zoneId", reader)
                2 -> gapTime = gapTimeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("gapTime",
                    "gapTime", reader)
                3 -> timeout = gapTimeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("timeout",
                    "timeout", reader)
                // The error carries the label options_ together with the JSON key options.
                4 -> options_ = optionsAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("options_",
                    "options", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object with adNetwork, zoneId, gapTime and timeout but no options passes
        // the loop and then throws here at options.
        val result = AdNetworkAdConfig.Banner(
            adNetwork = adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
            zoneId = zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
            gapTime = gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
            timeout = timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
            options = options_ ?: throw JsonAnnotations.missingProperty("options_", "options", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: AdNetworkAdConfig.Banner?) {
        // A null Banner is passed to NullChecks.throwNullPointer, and the method returns without
        // writing.
        if (value == null) {
            NullChecks.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        // The writer receives the five keys in declaration order, each value encoded by the
        // adapter for its type.
        writer.beginObject()
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value.adNetwork)
        writer.name("zoneId")
        zoneIdAdapter.toJson(writer, value.zoneId)
        writer.name("gapTime")
        gapTimeAdapter.toJson(writer, value.gapTime)
        writer.name("timeout")
        gapTimeAdapter.toJson(writer, value.timeout)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.endObject()
    }
}
