/*
 * Reads and writes Padding as a JSON object with left, top, right and bottom integer keys, using
 * one shared Int adapter for all of them. fromJson tracks present keys in a bitmask and builds
 * Padding directly when all four appear. Otherwise it uses the reflective default-arguments
 * constructor, so missing sides fall back to their declared defaults. toJson emits all four keys.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class PaddingJsonAdapter(moshi: Moshi) : JsonAdapter<Padding>() {
    private val options: JsonReader.Options = JsonReader.Options.of("left", "top", "right", "bottom")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.java, emptySet(), "left"
    )

    @Volatile
    private var constructorRef: Constructor<Padding>? = null

    override fun fromJson(reader: JsonReader): Padding? {
        // Locals start at 0 rather than null, and every branch either assigns a non-null value or
        // throws, so the !! calls below cannot fail.
        var left: Int? = 0
        var top: Int? = 0
        var right: Int? = 0
        var bottom: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any side throws instead of falling back to the default.
                    left = intAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                        "left", "left", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    top = intAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                        "top", "top", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    right = intAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                        "right", "right", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    bottom = intAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                        "bottom", "bottom", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 were all cleared. Example: {"left": 5} leaves mask -2, so top,
        // right and bottom take their defaults.
        if (mask0 == -16) {
            return Padding(
                left!!, top!!, right!!, bottom!!
            )
        }
        // Fields missing from the JSON take their defaults through the synthetic default-arguments constructor
        val localConstructor = this.constructorRef ?: Padding::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(left, top, right, bottom, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Padding?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("left")
        intAdapter.toJson(writer, value.left)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("right")
        intAdapter.toJson(writer, value.right)
        writer.name("bottom")
        intAdapter.toJson(writer, value.bottom)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Padding)"
    }
}
