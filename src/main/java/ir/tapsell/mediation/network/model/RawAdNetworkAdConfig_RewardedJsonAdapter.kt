package ir.tapsell.mediation.network.model

import app.strategy.AdOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.AdapterUtil
import app.device.Duration
import java.lang.reflect.Constructor

/**
 * Reads and writes RawAdNetworkAdConfig.Rewarded. "options" is optional and falls back to the
 * constructor default. adNetwork, zoneId, gapTime and timeout are required and non-null.
 */
class RawAdNetworkAdConfig_RewardedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawAdNetworkAdConfig.Rewarded>() {
    /**
     * The when branches 0 to 4 rely on selectName indexes matching this list's order.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "options",
    )

    /**
     * One adapter serves both adNetwork and zoneId. durationAdapter is likewise shared by gapTime
     * and timeout.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "adNetwork",
    )

    val durationAdapter: JsonAdapter<Duration> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "gapTime",
    )

    val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(
        AdOptions::class.java,
        emptySet(),
        "options",
    )

    /**
     * Volatile publishes the looked-up constructor to other threads. Concurrent first calls may
     * each look it up once.
     */
    @Volatile
    var cachedConstructor: Constructor<RawAdNetworkAdConfig.Rewarded>? = null

    override fun fromJson(
        reader: JsonReader,
    ): RawAdNetworkAdConfig.Rewarded? {
        reader.beginObject()
        var adNetwork: String? = null
        var zoneId: String? = null
        var gapTime: Duration? = null
        var timeout: Duration? = null
        var options: AdOptions? = null
        // A set bit n tells the defaults constructor to use parameter n's default. Only bit 4, for
        // options, is cleared below.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this@RawAdNetworkAdConfig_RewardedJsonAdapter.options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped. For a duplicated key the
                    // last value wins.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws unexpectedNull here. An absent key is reported later by
                    // missingProperty.
                    adNetwork = stringAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "adNetwork",
                            "adNetwork",
                            reader,
                        )
                }

                1 -> {
                    zoneId = stringAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "zoneId",
                            "zoneId",
                            reader,
                        )
                }

                2 -> {
                    gapTime = durationAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "gapTime",
                            "gapTime",
                            reader,
                        )
                }

                3 -> {
                    timeout = durationAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "timeout",
                            "timeout",
                            reader,
                        )
                }

                4 -> {
                    options = optionsAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "options_",
                            "options",
                            reader,
                        )
                    // Clears bit 4 (0x10), so the mask becomes 0xffffffef, meaning options was
                    // supplied.
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All values were read, so the plain constructor is called. options!! cannot fail, since
        // the bit is cleared only after a non-null value.
        if (mask == 0xffffffef.toInt()) {
            if (adNetwork == null) {
                throw AdapterUtil.missingProperty(
                    "adNetwork",
                    "adNetwork",
                    reader,
                )
            }
            if (zoneId == null) {
                throw AdapterUtil.missingProperty(
                    "zoneId",
                    "zoneId",
                    reader,
                )
            }
            if (gapTime == null) {
                throw AdapterUtil.missingProperty(
                    "gapTime",
                    "gapTime",
                    reader,
                )
            }
            if (timeout == null) {
                throw AdapterUtil.missingProperty(
                    "timeout",
                    "timeout",
                    reader,
                )
            }
            return RawAdNetworkAdConfig.Rewarded(
                adNetwork,
                zoneId,
                gapTime,
                timeout,
                options!!,
            )
        }
        // options was missing, so the reflective defaults constructor is used. Its extra
        // parameters are the int mask and a marker, and bit 4 still being set makes it use the
        // default for options.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            localConstructor = RawAdNetworkAdConfig.Rewarded::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Duration::class.java,
                Duration::class.java,
                AdOptions::class.java,
                kotlin.Int::class.javaPrimitiveType,
                AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER,
            )
            cachedConstructor = localConstructor
        }
        if (adNetwork == null) {
            throw AdapterUtil.missingProperty(
                "adNetwork",
                "adNetwork",
                reader,
            )
        }
        if (zoneId == null) {
            throw AdapterUtil.missingProperty(
                "zoneId",
                "zoneId",
                reader,
            )
        }
        if (gapTime == null) {
            throw AdapterUtil.missingProperty(
                "gapTime",
                "gapTime",
                reader,
            )
        }
        if (timeout == null) {
            throw AdapterUtil.missingProperty(
                "timeout",
                "timeout",
                reader,
            )
        }
        // The null options is overridden by the default. The last null fills the marker slot.
        return localConstructor.newInstance(
            adNetwork,
            zoneId,
            gapTime,
            timeout,
            options,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RawAdNetworkAdConfig.Rewarded?,
    ) {
        // Null values are rejected. Callers wanting nulls must wrap with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written.
        writer.beginObject()
        writer.name("adNetwork")
        stringAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        durationAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        durationAdapter.toJson(writer, value_.timeout)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * 51 is the exact length: 21 for "GeneratedJsonAdapter(", 29 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("RawAdNetworkAdConfig.Rewarded")
        append(')')
    }
}
