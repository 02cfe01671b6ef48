/*
 * Converts Animation.Fade to and from a JSON object with "values" and "config", using a Float list
 * adapter and the AnimationConfig adapter obtained from Moshi. Neither property has a default, so
 * reading needs no mask or reflection and calls the constructor directly.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.reflect.TypeUtils as BillboardUtils

public class Animation_FadeJsonAdapter(moshi: Moshi) : JsonAdapter<Animation.Fade>() {
    private val options: Options = Options.of(
        "values",
        "config"
    )

    /**
     * The list type is parameterized with the boxed Float class, since a generic element type
     * cannot be primitive.
     */
    private val floatListAdapter: JsonAdapter<List<Float>> =
        moshi.adapter<List<Float>>(
            BillboardUtils.createParameterizedTypeToken(
                List::class.java,
                Float::class.javaObjectType
            ), emptySet(), "values"
        )

    private val animationConfigAdapter: JsonAdapter<AnimationConfig> =
        moshi.adapter<AnimationConfig>(
            AnimationConfig::class.java, emptySet(), "config"
        )

    override fun toString(): String = "GeneratedJsonAdapter(Animation.Fade)"

    override fun fromJson(reader: JsonReader): Animation.Fade {
        var values: List<Float>? = null
        var config: AnimationConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name present with a JSON null fails here with unexpectedNull. An absent name
                // fails later with missingProperty, so the two errors distinguish null from
                // missing.
                0 -> values = floatListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
                1 -> config = animationConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
                -1 -> {
                    // Unrecognised names are dropped along with their values, and a repeated name
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required. If either name never appeared, the read fails only after
        // the whole object has been consumed.
        return Animation.Fade(
            values = values ?: throw Util.missingProperty("values", "values", reader),
            config = config ?: throw Util.missingProperty("config", "config", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Animation.Fade?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("values")
            this.floatListAdapter.toJson(writer, value_.values)
            writer.name("config")
            this.animationConfigAdapter.toJson(writer, value_.config)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
