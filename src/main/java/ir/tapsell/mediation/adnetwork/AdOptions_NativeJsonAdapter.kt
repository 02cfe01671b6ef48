/*
 * Converts AdOptions$Native to and from a one-key JSON object for Moshi. fromJson records in a
 * bitmask whether autoPlay was present. If it was, the public constructor is called; otherwise the
 * default-arguments constructor is found by reflection, cached in a volatile field, and left to
 * apply the declared default.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import app.json.JsonAnnotations

class AdOptions_NativeJsonAdapter(moshi: Moshi) : JsonAdapter<`AdOptions$Native`>() {

    private val options: JsonReader.Options = JsonReader.Options.of("autoPlay")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "autoPlay")

    @Volatile
    private var constructorRef: Constructor<`AdOptions$Native`>? = null

    override fun fromJson(reader: JsonReader): `AdOptions$Native` {
        var autoPlay: Boolean = false
        // Bit 0 marks autoPlay as defaulted; -1 starts with it set, and reading the key clears it.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    autoPlay = booleanAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("autoPlay", "autoPlay", reader)
                    // Clear the defaults-mask bit of autoPlay so its constructor default is not applied
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // After a read, -1 with bit 0 cleared is 0xfffffffe, meaning autoPlay came from JSON.
        if (mask0 == 0xfffffffe.toInt()) {
            return `AdOptions$Native`(autoPlay)
        }
        // autoPlay was absent: use the synthetic constructor that applies the declared default
        val localConstructor: Constructor<`AdOptions$Native`> = this.constructorRef
                ?: `AdOptions$Native`::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Here mask0 is still -1, so bit 0 makes the constructor discard the false placeholder and
        // use the default; the final null fills the marker parameter.
        return localConstructor.newInstance(autoPlay, mask0, null)
    }

    /**
     * Always writes autoPlay, even when it is false; a null value throws unless this adapter is
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: `AdOptions$Native`?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("autoPlay")
        booleanAdapter.toJson(writer, value_.autoPlay)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "AdOptions.Native" + ")"
}
