/*
 * Converts Shape.AllRounded to and from a JSON object with one optional integer "radius" key.
 * fromJson reads the object and records in a bit mask whether radius appeared. If radius appeared,
 * it calls the plain constructor; if not, it calls the cached reflective constructor, which
 * applies the data class default of 0. toJson always writes radius.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import app.json.JsonAnnotations as JsonUtils

class Shape_AllRoundedJsonAdapter(moshi: Moshi) : JsonAdapter<Shape.AllRounded>() {

    // Cached synthetic constructor that applies the Kotlin default values
    @Volatile
    private var constructorRef: Constructor<Shape.AllRounded>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("radius")

    private val radiusAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "radius"
    )

    override fun fromJson(reader: JsonReader): Shape.AllRounded {
        // Placeholder only: when radius is absent, the mask makes the constructor ignore this
        // value.
        var radius: Int? = 0
        reader.beginObject()
        // Bit cleared for each property that was present in the JSON
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    radius = radiusAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "radius",
                        "radius",
                        reader
                    )
                    // -2 is -1 with bit 0 cleared, which marks radius as supplied; if the key
                    // repeats, the last value wins.
                    mask0 = -2
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        if (mask0 == -2) {
            return Shape.AllRounded(radius = radius!!)
        }
        val localConstructor: Constructor<Shape.AllRounded> = this.constructorRef
            ?: Shape.AllRounded::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Mask -1 still has bit 0 set, so the constructor substitutes the default radius 0 for the
        // placeholder.
        return localConstructor.newInstance(radius, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Shape.AllRounded?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("radius")
        radiusAdapter.toJson(writer, value_.radius)
        writer.endObject()
    }

    /**
     * Capacity 38 is the 21 characters of "GeneratedJsonAdapter(", the 16 of "Shape.AllRounded"
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Shape.AllRounded").append(')')
    }
}
