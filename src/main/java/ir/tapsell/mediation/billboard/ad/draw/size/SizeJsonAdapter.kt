/*
 * Converts Size to and from a JSON object with portrait and landscape keys, each handled by the
 * OrientationSize adapter from Moshi. fromJson marks present keys in a bitmask. With both keys
 * present it calls the constructor directly; otherwise the reflective default-arguments
 * constructor fills in a default OrientationSize for each missing key.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.draw.size.Size.OrientationSize
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class SizeJsonAdapter(moshi: Moshi) : JsonAdapter<Size>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val orientationSizeAdapter: JsonAdapter<OrientationSize?> = moshi.adapter(
        OrientationSize::class.java, emptySet(), "portrait"
    )

    @Volatile
    private var constructorRef: Constructor<Size>? = null

    override fun fromJson(reader: JsonReader): Size? {
        var portrait: OrientationSize? = null
        var landscape: OrientationSize? = null
        // Bit 0 stands for portrait and bit 1 for landscape; a cleared bit means the key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected, unlike an absent key, which gets the
                    // default.
                    portrait = orientationSizeAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("portrait", "portrait", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    landscape = orientationSizeAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("landscape", "landscape", reader)
                    mask0 = mask0 and 0x2.inv()
                }

            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. Example: JSON with only landscape leaves -2, so
        // portrait is passed as null, but its set bit makes the constructor build the default
        // instead.
        if (mask0 == -4) {
            return Size(
                portrait!!, landscape!!
            )
        }
        // Fields missing from the JSON take their defaults through the synthetic default-arguments constructor
        val localConstructor = this.constructorRef ?: Size::class.java.getDeclaredConstructor(
            OrientationSize::class.java, OrientationSize::class.java, Int::class.javaPrimitiveType,
            JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(portrait, landscape, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Size?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        orientationSizeAdapter.toJson(writer, value.portrait)
        writer.name("landscape")
        orientationSizeAdapter.toJson(writer, value.landscape)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Size)"
    }
}
