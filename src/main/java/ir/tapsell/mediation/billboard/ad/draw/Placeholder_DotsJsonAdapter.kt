/*
 * Converts Placeholder.Dots to and from a JSON object keyed color, backgroundColor and size.
 * Reading notes in a bitmask which of the two defaulted fields were supplied. When both were, it
 * calls the normal constructor; otherwise it calls a reflectively found constructor that takes the
 * mask and supplies defaults, caching it for later calls. Writing emits the three keys in the same
 * order.
 */
package ir.tapsell.mediation.billboard.ad.draw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import d7.StringBuilders
import app.json.JsonAnnotations as EmptyAnnotations
import app.bridge.NullChecks
import java.lang.reflect.Constructor
import color.Color
import app.json.JsonAnnotations
import dimensions.Dimension

class Placeholder_DotsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Placeholder.Dots>() {

    // Cached constructor taking the defaults mask, used when optional fields are absent
    @Volatile
    private var defaultsConstructor: Constructor<Placeholder.Dots>? = null

    /**
     * selectName returns a position in this list, and each when branch below is tied to one
     * position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "backgroundColor",
        "size"
    )

    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(
        Color::class.java,
        EmptyAnnotations.EMPTY,
        "color"
    )

    private val sizeAdapter: JsonAdapter<Dimension?> =
        moshi.adapter(Dimension::class.java, EmptyAnnotations.EMPTY, "size")

    override fun fromJson(reader: JsonReader): Placeholder.Dots {
        reader.beginObject()
        var color: Color? = null
        var backgroundColor: Color? = null
        var size: Dimension? = null
        // A cleared bit marks an optional field that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No bit is cleared for color because it has no default, so a missing color key
                // leaves it null.
                0 -> color = colorAdapter.fromJson(reader)
                1 -> {
                    backgroundColor = colorAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    size = sizeAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -7 is -1 with bits 0x2 and 0x4 both cleared, so this path runs only when neither
        // optional field was missing.
        if (mask == -7) {
            return Placeholder.Dots(
                color,
                backgroundColor,
                size
            )
        }
        // The lookup runs once and is then reused from the volatile field. Two first calls racing
        // each just look it up again.
        val constructor = defaultsConstructor ?: Placeholder.Dots::class.java.getDeclaredConstructor(
            Color::class.java,
            Color::class.java,
            Dimension::class.java,
            Int::class.javaPrimitiveType,
            JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
        ).also { defaultsConstructor = it }
        // Example: JSON with only color leaves mask at -1, with every bit set, so both
        // backgroundColor and size are defaulted.
        return constructor.newInstance(color, backgroundColor, size, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Placeholder.Dots?) {
        if (value == null) {
            NullChecks.fail("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        // Key order matches the options list used when reading.
        writer.beginObject()
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("backgroundColor")
        colorAdapter.toJson(writer, value.backgroundColor)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilders.build(38, "GeneratedJsonAdapter(Placeholder.Dots)")
}
