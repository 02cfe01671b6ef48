package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.AdapterUtil
import app.device.Duration
import java.lang.reflect.Constructor

/**
 * Only name and appKey are required. appId and timeout fall back to constructor defaults when
 * absent.
 */
class RawAdNetworkConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawAdNetworkConfig>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "appKey",
        "appId",
        "timeout",
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Nullable adapter, so appId accepts an explicit JSON null, unlike the other keys.
     */
    val idAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    val timeoutAdapter: JsonAdapter<Duration> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "timeout",
    )

    @Volatile
    var cachedConstructor: Constructor<RawAdNetworkConfig>? = null

    override fun fromJson(
        reader: JsonReader,
    ): RawAdNetworkConfig? {
        reader.beginObject()
        var name: String? = null
        var appKey: String? = null
        var appId: String? = null
        var timeout: Duration? = null
        // Bit 2 tracks appId and bit 3 tracks timeout. A set bit means that parameter takes its
        // default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this@RawAdNetworkConfigJsonAdapter.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                }

                1 -> {
                    // The first argument is the Kotlin property name and the second the JSON key.
                    appKey = stringAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "key",
                            "appKey",
                            reader,
                        )
                }

                2 -> {
                    appId = idAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) even when the value read was null, so an explicit
                    // null is passed through as-is.
                    mask = mask and 4.inv()
                }

                3 -> {
                    timeout = timeoutAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "timeout",
                            "timeout",
                            reader,
                        )
                    // Clears bit 3 (value 8). A null timeout has already thrown, so a cleared bit
                    // always means a real value.
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared (~12), so both optional keys were present.
        // The plain constructor then runs and timeout!! holds.
        if (mask == 0xfffffff3.toInt()) {
            if (name == null) {
                throw AdapterUtil.missingProperty(
                    "name",
                    "name",
                    reader,
                )
            }
            if (appKey == null) {
                throw AdapterUtil.missingProperty(
                    "key",
                    "appKey",
                    reader,
                )
            }
            return RawAdNetworkConfig(
                name,
                appKey,
                appId,
                timeout!!,
            )
        }
        // One or both optional keys were missing. The defaults constructor reads the mask: for
        // example, only appId read gives ~4, so timeout gets its default.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            localConstructor = RawAdNetworkConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Duration::class.java,
                kotlin.Int::class.javaPrimitiveType,
                AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER,
            )
            cachedConstructor = localConstructor
        }
        if (name == null) {
            throw AdapterUtil.missingProperty(
                "name",
                "name",
                reader,
            )
        }
        if (appKey == null) {
            throw AdapterUtil.missingProperty(
                "key",
                "appKey",
                reader,
            )
        }
        return localConstructor.newInstance(
            name,
            appKey,
            appId,
            timeout,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RawAdNetworkConfig?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("appKey")
        stringAdapter.toJson(writer, value_.key)
        writer.name("appId")
        idAdapter.toJson(writer, value_.id)
        writer.name("timeout")
        timeoutAdapter.toJson(writer, value_.timeout)
        writer.endObject()
    }

    /**
     * 21 + 18 + 1 = 40 chars, the exact length of the result.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("RawAdNetworkConfig")
        append(')')
    }
}
