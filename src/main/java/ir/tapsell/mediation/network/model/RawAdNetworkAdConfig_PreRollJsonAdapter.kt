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
 * Reads and writes RawAdNetworkAdConfig.PreRoll. "options" may be absent and then takes the
 * constructor default. The other four keys are required and must not be null.
 */
class RawAdNetworkAdConfig_PreRollJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawAdNetworkAdConfig.PreRoll>() {
    /**
     * selectName returns the index in this list, so the when branches 0 to 4 below must follow
     * this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "options",
    )

    /**
     * Shared by adNetwork and zoneId. durationAdapter below likewise serves both gapTime and
     * timeout.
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
     * Volatile so a constructor looked up by one thread is seen by others. A race only repeats the
     * lookup.
     */
    @Volatile
    var cachedConstructor: Constructor<RawAdNetworkAdConfig.PreRoll>? = null

    override fun fromJson(
        reader: JsonReader,
    ): RawAdNetworkAdConfig.PreRoll? {
        reader.beginObject()
        var adNetwork: String? = null
        var zoneId: String? = null
        var gapTime: Duration? = null
        var timeout: Duration? = null
        var options: AdOptions? = null
        // A set bit n means constructor parameter n was not read and takes its default. Only bit 4
        // (options) is ever cleared here.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this@RawAdNetworkAdConfig_PreRollJsonAdapter.options)) {
                -1 -> {
                    // Unknown keys are skipped, not rejected. A repeated known key overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here with unexpectedNull. A key that never
                    // appears is reported after the loop with missingProperty.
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
                    // Clears bit 4 (0x10) to mark options as supplied: -1 and 0xffffffef gives
                    // 0xffffffef.
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Every parameter is present, so the plain constructor runs. options!! holds because bit 4
        // is only cleared after a non-null read.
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
            return RawAdNetworkAdConfig.PreRoll(
                adNetwork,
                zoneId,
                gapTime,
                timeout,
                options!!,
            )
        }
        // options was absent, so the synthetic defaults constructor is used. It takes the five
        // values, the mask and a marker, and fills options from its default because bit 4 is still
        // set.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            localConstructor = RawAdNetworkAdConfig.PreRoll::class.java.getDeclaredConstructor(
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
        // options is null here and is replaced by its default. The trailing null fills the marker
        // parameter.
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
        value_: RawAdNetworkAdConfig.PreRoll?,
    ) {
        // Only non-null values are accepted. Nullable use needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, so the output always carries all five keys.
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
     * Capacity 50 is the exact length: 21 chars for "GeneratedJsonAdapter(", 28 for the class name
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("RawAdNetworkAdConfig.PreRoll")
        append(')')
    }
}
