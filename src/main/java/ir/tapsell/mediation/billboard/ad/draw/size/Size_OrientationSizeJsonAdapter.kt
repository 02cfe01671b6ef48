/*
 * Converts OrientationSize to and from a JSON object with width, height, dimensionRatio and
 * padding keys, using Moshi adapters for Dimension, String and Padding. Every field is nullable,
 * so an explicit JSON null is stored as null. An absent key instead leaves its mask bit set, and
 * the default-arguments constructor supplies the declared default. fromJson takes the direct
 * constructor only when all four keys appeared, and toJson writes all four in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.draw.size.Size.OrientationSize
import app.json.JsonAnnotations
import dimensions.Dimension
import java.lang.reflect.Constructor

class Size_OrientationSizeJsonAdapter(moshi: Moshi) : JsonAdapter<Size.OrientationSize>() {
    /**
     * This order fixes the indices 0 to 3 matched by the when branches and the mask bits they
     * clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "dimensionRatio", "padding")

    private val dimensionAdapter: JsonAdapter<Dimension?> = moshi.adapter(
        Dimension::class.java, emptySet(), "width"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "dimensionRatio"
    )

    /**
     * A nested padding object is parsed by Padding's own adapter, so its null and default rules
     * apply inside it.
     */
    private val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter(
        Padding::class.java, emptySet(), "padding"
    )

    @Volatile
    private var constructorRef: Constructor<OrientationSize>? = null

    override fun fromJson(reader: JsonReader): OrientationSize? {
        var width: Dimension? = null
        var height: Dimension? = null
        var dimensionRatio: String? = null
        var padding: Padding? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // width and height share one Dimension adapter; a null from it is kept and
                    // still clears the bit.
                    width = dimensionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    height = dimensionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    dimensionRatio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    padding = paddingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

            }
        }
        reader.endObject()
        // -16 means all four bits were cleared. Example: JSON with only width and padding gives -1
        // with bits 0 and 3 cleared, which is -10, sending height and dimensionRatio to their
        // defaults.
        if (mask0 == -16) {
            return Size.OrientationSize(
                width, height, dimensionRatio, padding
            )
        }
        // Fields missing from the JSON take their defaults through the synthetic default-arguments constructor
        val localConstructor = this.constructorRef ?: OrientationSize::class.java.getDeclaredConstructor(
            Dimension::class.java, Dimension::class.java, String::class.java, Padding::class.java,
            Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only tells the synthetic constructor
        // apart from the others.
        return localConstructor.newInstance(width, height, dimensionRatio, padding, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: OrientationSize?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        dimensionAdapter.toJson(writer, value.width)
        writer.name("height")
        dimensionAdapter.toJson(writer, value.height)
        writer.name("dimensionRatio")
        stringAdapter.toJson(writer, value.dimensionRatio)
        writer.name("padding")
        paddingAdapter.toJson(writer, value.padding)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Size.OrientationSize)"
    }
}
