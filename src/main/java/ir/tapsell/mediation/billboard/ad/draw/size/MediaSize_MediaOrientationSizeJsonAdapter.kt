/*
 * Converts the MediaOrientationSize model to and from a JSON object with five keys, handing each
 * value to an adapter taken from the Moshi instance at construction. fromJson accepts the keys in
 * any order, skips unknown ones and records in a bitmask which keys were present. When all five
 * were seen it calls the constructor directly; otherwise it calls the reflective default-arguments
 * constructor so absent keys get their declared defaults. toJson writes all five keys in a fixed
 * order, and only resizeMode rejects an explicit JSON null.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import billboard.ResizeMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations
import dimensions.Dimension
import java.lang.reflect.Constructor

class MediaSize_MediaOrientationSizeJsonAdapter(moshi: Moshi) : JsonAdapter<MediaSize.MediaOrientationSize>() {
    /**
     * Each name's position in this list is the index selectName returns, so the when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "dimensionRatio", "padding", "resizeMode")

    private val dimensionAdapter: JsonAdapter<Dimension?> = moshi.adapter(
        Dimension::class.java, emptySet(), "width"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "dimensionRatio"
    )

    private val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter(
        Padding::class.java, emptySet(), "padding"
    )

    private val resizeModeAdapter: JsonAdapter<ResizeMode?> = moshi.adapter(
        ResizeMode::class.java, emptySet(), "resizeMode"
    )

    @Volatile
    private var constructorRef: Constructor<MediaSize.MediaOrientationSize>? = null

    override fun fromJson(reader: JsonReader): MediaSize.MediaOrientationSize? {
        var width: Dimension? = null
        var height: Dimension? = null
        var dimensionRatio: String? = null
        var padding: Padding? = null
        var resizeMode: ResizeMode? = null
        // All bits start set, and each key read clears its own bit, from bit 0 for width to bit 4
        // for resizeMode. A bit still set later tells the default-arguments constructor to use
        // that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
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

                4 -> {
                    // A JSON null here throws, while width, height, dimensionRatio and padding
                    // accept null, keep it and still clear their bits.
                    resizeMode = resizeModeAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("resizeMode", "resizeMode", reader)
                    mask0 = mask0 and 0x10.inv()
                }

            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key was present, which also
        // guarantees resizeMode is non-null for the !! below. Example: JSON with only width and
        // resizeMode leaves mask -18 with bits 1 to 3 set, so the fallback path runs.
        if (mask0 == -32) {
            return MediaSize.MediaOrientationSize(
                width, height, dimensionRatio, padding, resizeMode!!
            )
        }
        // Fields missing from the JSON take their defaults through the synthetic default-arguments constructor
        val localConstructor = this.constructorRef ?: MediaSize.MediaOrientationSize::class.java.getDeclaredConstructor(
            Dimension::class.java, Dimension::class.java, String::class.java, Padding::class.java,
            ResizeMode::class.java, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(width, height, dimensionRatio, padding, resizeMode, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MediaSize.MediaOrientationSize?) {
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
        writer.name("resizeMode")
        // The resizeMode key is written from the fit property.
        resizeModeAdapter.toJson(writer, value.fit)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MediaSize.MediaOrientationSize)"
    }
}
