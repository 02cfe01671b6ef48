/*
 * Maps Placeholder.Icon to and from a JSON object with color, backgroundColor, size and a required
 * name. Reading tracks the two defaulted fields in a bitmask and rejects a missing or null name.
 * It then picks the direct constructor when both defaulted fields were present, or otherwise a
 * cached reflective constructor that fills in defaults. Writing puts out all four keys in list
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

class Placeholder_IconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Placeholder.Icon>() {

    // Cached constructor taking the defaults mask, used when optional fields are absent
    @Volatile
    private var defaultsConstructor: Constructor<Placeholder.Icon>? = null

    /**
     * The fourth entry, name, is index 3 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "backgroundColor",
        "size",
        "name"
    )

    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(
        Color::class.java,
        EmptyAnnotations.EMPTY,
        "color"
    )

    private val sizeAdapter: JsonAdapter<Dimension?> =
        moshi.adapter(Dimension::class.java, EmptyAnnotations.EMPTY, "size")

    /**
     * Typed as nullable so that an explicit JSON null can be caught and reported here rather than
     * passed on.
     */
    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "name")

    override fun fromJson(reader: JsonReader): Placeholder.Icon {
        reader.beginObject()
        var color: Color? = null
        var backgroundColor: Color? = null
        var size: Dimension? = null
        var name: String? = null
        // A cleared bit marks an optional field that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = colorAdapter.fromJson(reader)
                1 -> {
                    backgroundColor = colorAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    size = sizeAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                // An explicit null for name throws right away. name is required and has no
                // default, so no mask bit is cleared for it.
                3 -> name = nameAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both optional fields were present (mask -7). name can still be null here if its key
        // never appeared, and that case throws the missingProperty error.
        if (mask == -7) {
            return Placeholder.Icon(
                color,
                backgroundColor,
                size,
                name ?: throw JsonAnnotations.missingProperty("name", "name", reader)
            )
        }
        // This follows the same reflective path as the Circular and Dots adapters, but the lookup
        // includes the String parameter for name before the mask and marker.
        val constructor = defaultsConstructor ?: Placeholder.Icon::class.java.getDeclaredConstructor(
            Color::class.java,
            Color::class.java,
            Dimension::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
        ).also { defaultsConstructor = it }
        // The missing-name check is repeated because this path is reached whenever either optional
        // field was absent.
        return constructor.newInstance(
            color,
            backgroundColor,
            size,
            name ?: throw JsonAnnotations.missingProperty("name", "name", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Placeholder.Icon?) {
        if (value == null) {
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
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * The first argument equals the length of the label text.
     */
    override fun toString(): String =
        StringBuilders.build(38, "GeneratedJsonAdapter(Placeholder.Icon)")
}
