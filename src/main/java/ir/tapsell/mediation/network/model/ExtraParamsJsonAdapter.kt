/*
 * Reads and writes ExtraParams JSON with the keys "packageParams" and "developerParams", both
 * optional and nullable. fromJson records in a bit mask which keys were seen. When both were
 * present it calls the plain constructor; otherwise it uses a reflectively found constructor that
 * applies the defaults for the rest. That constructor is looked up the first time it is needed and
 * kept in constructorRef for later calls.
 */
package ir.tapsell.mediation.network.model

import app.reflect.TypeUtils as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class ExtraParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("packageParams",
        "developerParams")

    private val packageParamsAdapter: JsonAdapter<Map<String, Boolean>?> =
        moshi.adapter(StringHelper.createParameterizedTypeToken(Map::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
            "packageParams")

    private val developerParamsAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(StringHelper.createParameterizedTypeToken(Map::class.java, String::class.java, String::class.java), emptySet(),
            "developerParams")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<ExtraParams>? = null

    override fun fromJson(reader: JsonReader): ExtraParams {
        // All bits set means every parameter still takes its default; each key found clears its
        // own bit.
        var mask0 = -1
        var packageParams: Map<String, Boolean>? = null
        var developerParams: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    packageParams = packageParamsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    developerParams = developerParamsAdapter.fromJson(reader)
                    // -3 clears bit 1, the same as 2.inv().
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 and 1 are both cleared only when both keys were read: -1 and -2 and -3 gives -4.
        return if (mask0 == -4) {
            ExtraParams(
                packageParams = packageParams,
                developerParams = developerParams
            )
        } else {
            // Example: if only packageParams is present, mask0 stays at -2 with bit 1 set, so
            // developerParams gets its default null. The arguments are the two maps, the mask and
            // a trailing null for the marker parameter.
            val localConstructor: Constructor<ExtraParams> = this.constructorRef ?:
            ExtraParams::class.java.getDeclaredConstructor(
                MutableMap::class.java,
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                packageParams,
                developerParams,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExtraParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packageParams")
        packageParamsAdapter.toJson(writer, value.packageParams)
        writer.name("developerParams")
        developerParamsAdapter.toJson(writer, value.developerParams)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ExtraParams").append(')')
        }
}
