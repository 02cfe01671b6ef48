/*
 * Reads and writes Placeholder.Circular as a JSON object with color, backgroundColor and size
 * keys. fromJson walks the keys and records in a bitmask which defaulted fields appeared. It then
 * builds the object through the plain constructor, or through a cached reflective one that fills
 * in missing defaults. toJson writes all three keys back in a fixed order.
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

class Placeholder_CircularJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Placeholder.Circular>() {

    // Cached constructor taking the defaults mask, used when optional fields are absent
    @Volatile
    private var defaultsConstructor: Constructor<Placeholder.Circular>? = null

    /**
     * Indices in this list are what selectName returns, so the when branches below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "backgroundColor",
        "size"
    )

    /**
     * Shared by color and backgroundColor, since both hold the same type.
     */
    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(
        Color::class.java,
        EmptyAnnotations.EMPTY,
        "color"
    )

    private val sizeAdapter: JsonAdapter<Dimension?> =
        moshi.adapter(Dimension::class.java, EmptyAnnotations.EMPTY, "size")

    override fun fromJson(reader: JsonReader): Placeholder.Circular {
        reader.beginObject()
        var color: Color? = null
        var backgroundColor: Color? = null
        var size: Dimension? = null
        // A cleared bit marks an optional field that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // color has no default, so it clears no bit and stays null when absent.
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
                    // Unknown keys are dropped along with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting at -1 and clearing 0x2 and 0x4 gives -7, which means both backgroundColor and
        // size were present and no default is needed.
        if (mask == -7) {
            return Placeholder.Circular(
                color,
                backgroundColor,
                size
            )
        }
        val constructor = defaultsConstructor ?: Placeholder.Circular::class.java.getDeclaredConstructor(
            Color::class.java,
            Color::class.java,
            Dimension::class.java,
            Int::class.javaPrimitiveType,
            JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
        ).also { defaultsConstructor = it }
        // Set bits mark the parameters to default. With only size missing, -1 with 0x2 cleared is
        // -3, and bit 0x4 stays set, so size takes its default.
        return constructor.newInstance(color, backgroundColor, size, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Placeholder.Circular?) {
        if (value == null) {
            // A null value goes to NullChecks.fail instead of being written. The message says to
            // wrap the adapter with nullSafe() to allow nulls.
            NullChecks.fail("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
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
        StringBuilders.build(42, "GeneratedJsonAdapter(Placeholder.Circular)")
}
