/*
 * Converts AdNetworkAdConfig.Interstitial between its Kotlin form and a JSON object carrying
 * adNetwork, zoneId, gapTime, timeout and options. Construction asks Moshi for one adapter per
 * value type. Parsing walks the object key by key, records each value in a nullable local and
 * checks for absent keys only after the object ends. Writing outputs all five keys
 * unconditionally.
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

class AdNetworkAdConfig_InterstitialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworkAdConfig.Interstitial>() {
    /**
     * The when in fromJson depends on this order, so adding or reordering a key here must be
     * matched by its branch index.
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
     * Reused for timeout as well, since both fields are Duration.
     */
    val gapTimeAdapter: JsonAdapter<Duration> = moshi.adapter(
        Duration::class.java, emptySet(), "gapTime"
    )

    val optionsAdapter: JsonAdapter<AdNetworkOptions> = moshi.adapter(
        AdNetworkOptions::class.java, emptySet(), "options"
    )

    override fun toString(): String =
        b_2.D(52, "GeneratedJsonAdapter(AdNetworkAdConfig.Interstitial)")

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Interstitial {
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Duration? = null
        var timeout: Duration? = null
        var options_: AdNetworkOptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Known keys map to indices 0 to 4; anything else yields -1 and falls to the skipping
            // branch.
            when (reader.selectName(nameOptions)) {
                // Each branch rejects a literal JSON null immediately through
                // JsonAnnotations.unexpectedNull, so {"zoneId":null} fails without reading any
                // further keys.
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
        // Construction waits until the closing brace, so a required key that appears late in the
        // object still counts.
        reader.endObject()

        // Checks run top to bottom, so an empty object {} fails first on adNetwork.
        val result = AdNetworkAdConfig.Interstitial(
            adNetwork = adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
            zoneId = zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
            gapTime = gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
            timeout = timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
            options = options_ ?: throw JsonAnnotations.missingProperty("options_", "options", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: AdNetworkAdConfig.Interstitial?) {
        // Null input is handed to NullChecks.throwNullPointer, and no output is produced.
        if (value == null) {
            NullChecks.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        // The options value alone goes through the AdOptions adapter; the other keys use the Name,
        // String and Duration adapters.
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
