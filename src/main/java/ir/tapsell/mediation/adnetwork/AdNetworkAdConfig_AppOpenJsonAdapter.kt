/*
 * Reads and writes AdNetworkAdConfig.AppOpen as a JSON object with five required keys. The Moshi
 * instance supplies one adapter per value type when this adapter is built, and fromJson and toJson
 * reuse them on every call. Parsing collects each key into a nullable local and tolerates any key
 * order and unknown keys. It constructs AppOpen only once the object is closed, throwing if any
 * key was absent.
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

class AdNetworkAdConfig_AppOpenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworkAdConfig.AppOpen>() {
    /**
     * The index order here drives the when branches in fromJson: 0 adNetwork, 1 zoneId, 2 gapTime,
     * 3 timeout, 4 options.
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
     * Both gapTime and timeout are Duration values, so this one adapter reads and writes both of
     * them.
     */
    val gapTimeAdapter: JsonAdapter<Duration> = moshi.adapter(
        Duration::class.java, emptySet(), "gapTime"
    )

    val optionsAdapter: JsonAdapter<AdNetworkOptions> = moshi.adapter(
        AdNetworkOptions::class.java, emptySet(), "options"
    )

    override fun toString(): String =
        b_2.D(47, "GeneratedJsonAdapter(AdNetworkAdConfig.AppOpen)")

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.AppOpen {
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Duration? = null
        var timeout: Duration? = null
        var options_: AdNetworkOptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // An explicit JSON null for any key throws at once, before the rest of the object
                // is read.
                0 -> adNetwork = adNetworkAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                    "adNetwork", "adNetwork", reader)
                1 -> zoneId = zoneIdAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("zoneId",
                    "zoneId", reader)
                2 -> gapTime = gapTimeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("gapTime",
                    "gapTime", reader)
                3 -> timeout = gapTimeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("timeout",
                    "timeout", reader)
                4 -> options_ = optionsAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("options_",
                    "options", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are reported in this argument order, so an object lacking both zoneId and
        // timeout fails on zoneId.
        val result = AdNetworkAdConfig.AppOpen(
            adNetwork = adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
            zoneId = zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
            gapTime = gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
            timeout = timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
            options = options_ ?: throw JsonAnnotations.missingProperty("options_", "options", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: AdNetworkAdConfig.AppOpen?) {
        if (value == null) {
            NullChecks.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        // Keys are always written in this fixed order, whatever order they were read in.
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
