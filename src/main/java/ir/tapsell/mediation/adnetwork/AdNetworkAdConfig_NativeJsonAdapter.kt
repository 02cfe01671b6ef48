package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonAnnotations
import app.device.Duration

/**
 * Reads and writes AdNetworkAdConfig.Native. Every field except nativeVideoOnly must be present
 * and non-null, or reading fails.
 */
class AdNetworkAdConfig_NativeJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkAdConfig.Native>() {

    /**
     * selectName returns the index into this list, so this order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "nativeVideoOnly", "options")

    private val nullableAdNetworkAdapter: JsonAdapter<AdNetworks.AdNetwork?> = moshi.adapter(AdNetworks.AdNetwork::class.java, emptySet(), "adNetwork")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zoneId")

    /**
     * Shared by gapTime and timeout. The "gapTime" argument is only a label.
     */
    private val durationAdapter: JsonAdapter<Duration> =
            moshi.adapter(Duration::class.java, emptySet(), "gapTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "nativeVideoOnly")

    private val nullableAdOptionsNativeAdapter: JsonAdapter<`AdOptions$Native`?> = moshi.adapter(`AdOptions$Native`::class.java, emptySet(), "options")

    /**
     * Cached after the first reflective lookup. Concurrent first calls may each look it up, which
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdNetworkAdConfig.Native>? = null

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Native {
        var adNetwork: AdNetworks.AdNetwork? = null
        var gapTime: Duration? = null
        var nativeVideoOnly: Boolean = false
        var options: `AdOptions$Native`? = null
        var zoneId: String? = null
        var timeout: Duration? = null
        // Each set bit marks a constructor parameter whose default should apply, and -1 starts
        // with all bits set. nativeVideoOnly is parameter index 4, so its bit is 1 shl 4 = 0x10.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped. A repeated name overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null fails here. An absent key fails only when the result is
                // built after the loop.
                0 -> adNetwork = nullableAdNetworkAdapter.fromJson(reader)?: throw JsonAnnotations.unexpectedNull("adNetwork", "adNetwork", reader)
                1 -> zoneId = stringAdapter.fromJson(reader)?: throw JsonAnnotations.unexpectedNull("zoneId", "zoneId", reader)
                2 -> gapTime = durationAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("gapTime", "gapTime", reader)
                3 -> timeout = durationAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("timeout", "timeout", reader)
                4 -> {
                    nativeVideoOnly = booleanAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("nativeVideoOnly", "nativeVideoOnly", reader)
                    // Clear the defaults-mask bit of nativeVideoOnly so its constructor default is not applied
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> options =
                        nullableAdOptionsNativeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("options_", "options", reader)
            }
        }
        reader.endObject()
        // This is -1 with bit 0x10 cleared (0xffffffef), so nativeVideoOnly was read and the plain
        // constructor receives every value.
        if (mask0 == 0xffffffef.toInt()) {
            return AdNetworkAdConfig.Native(adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader), zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader), gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader), timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader), nativeVideoOnly, options?: throw JsonAnnotations.missingProperty("options_", "options", reader))
        }
        // nativeVideoOnly was absent: use the synthetic constructor that applies the declared default
        val localConstructor: Constructor<AdNetworkAdConfig.Native> = this.constructorRef
                ?: AdNetworkAdConfig.Native::class.java.getDeclaredConstructor(AdNetworks.AdNetwork::class.java, String::class.java, Duration::class.java, Duration::class.java, Boolean::class.javaPrimitiveType, `AdOptions$Native`::class.java, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 tells the synthetic constructor which parameters to default, and the trailing null
        // fills its marker slot.
        return localConstructor.newInstance(adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader), zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader), gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader), timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader), nativeVideoOnly, options?: throw JsonAnnotations.missingProperty("options_", "options", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.Native?) {
        // Every field is written, including nativeVideoOnly at its default, so the output always
        // has all six keys.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adNetwork")
        nullableAdNetworkAdapter.toJson(writer, value_.component1())
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.component2())
        writer.name("gapTime")
        durationAdapter.toJson(writer, value_.component3())
        writer.name("timeout")
        durationAdapter.toJson(writer, value_.component4())
        writer.name("nativeVideoOnly")
        booleanAdapter.toJson(writer, value_.component5())
        writer.name("options")
        nullableAdOptionsNativeAdapter.toJson(writer, value_.component6())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "AdNetworkAdConfig.Native" + ")"
}
