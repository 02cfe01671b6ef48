/*
 * Converts Shape.Rounded to and from a JSON object with four optional integer corner keys.
 * fromJson parses each known key with one shared Int adapter and clears one mask bit for each
 * corner it finds. When every corner is present, it calls the primary constructor. Otherwise it
 * passes the mask to the cached reflective constructor, so missing corners fall back to 0. toJson
 * writes all four corners every time, defaults included.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import app.json.JsonAnnotations as JsonUtils

class Shape_RoundedJsonAdapter(moshi: Moshi) : JsonAdapter<Shape.Rounded>() {

    // Cached synthetic constructor that applies the Kotlin default values
    @Volatile
    private var constructorRef: Constructor<Shape.Rounded>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "topLeftRadius",
        "topRightRadius",
        "bottomLeftRadius",
        "bottomRightRadius"
    )

    /**
     * One non-null Int adapter serves all four corner fields.
     */
    private val radiusAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "topLeftRadius"
    )

    override fun fromJson(reader: JsonReader): Shape.Rounded {
        // All four corners start at the placeholder 0; for absent corners the mask tells the
        // constructor to use the default instead.
        var topLeftRadius: Int? = 0
        reader.beginObject()
        var topRightRadius: Int? = topLeftRadius
        var bottomLeftRadius: Int? = topRightRadius
        var bottomRightRadius: Int? = bottomLeftRadius
        // Bit cleared for each property that was present in the JSON
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topLeftRadius = radiusAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "topLeftRadius",
                        "topLeftRadius",
                        reader
                    )
                    // Bits 0 to 3 map to topLeft, topRight, bottomLeft and bottomRight, which is
                    // the constructor's parameter order.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    topRightRadius = radiusAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "topRightRadius",
                        "topRightRadius",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    bottomLeftRadius = radiusAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "bottomLeftRadius",
                        "bottomLeftRadius",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    bottomRightRadius = radiusAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "bottomRightRadius",
                        "bottomRightRadius",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown keys, such as a misspelt corner name, are skipped and leave that
                    // corner at its default.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -1 with bits 0 to 3 cleared is -16, which means every corner was supplied and no default
        // is needed.
        if (mask0 == -16) {
            return Shape.Rounded(
                topLeftRadius = topLeftRadius!!,
                topRightRadius = topRightRadius!!,
                bottomLeftRadius = bottomLeftRadius!!,
                bottomRightRadius = bottomRightRadius!!,
            )
        }
        // Resolved on first use and stored in the volatile constructorRef for later calls; it
        // takes four Int corners, the Int mask and a marker.
        val localConstructor: Constructor<Shape.Rounded> = this.constructorRef
            ?: Shape.Rounded::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, JSON with only topLeftRadius 8 and bottomRightRadius 4 gives mask -1 and ~1
        // and ~8 = -10. Bits 1 and 2 stay set, so topRight and bottomLeft default to 0.
        return localConstructor.newInstance(
            topLeftRadius,
            topRightRadius,
            bottomLeftRadius,
            bottomRightRadius,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Shape.Rounded?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("topLeftRadius")
        radiusAdapter.toJson(writer, value_.topLeftRadius)
        writer.name("topRightRadius")
        radiusAdapter.toJson(writer, value_.topRightRadius)
        writer.name("bottomLeftRadius")
        radiusAdapter.toJson(writer, value_.bottomLeftRadius)
        writer.name("bottomRightRadius")
        radiusAdapter.toJson(writer, value_.bottomRightRadius)
        writer.endObject()
    }

    /**
     * Capacity 35 is the 21 characters of "GeneratedJsonAdapter(", the 13 of "Shape.Rounded" and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Shape.Rounded").append(')')
    }
}
