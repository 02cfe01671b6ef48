/*
 * Converts Animation.Rotation to and from JSON with the fields values, pivotX, pivotY and config.
 * values and config are required, while either pivot may be omitted. A bit mask records which
 * pivots were read. If either is missing, the Kotlin synthetic default constructor is called by
 * reflection so that it can substitute 0.5f. Writing emits all four fields, pivots included, in
 * declaration order.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.reflect.TypeUtils as BillboardUtils
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class Animation_RotationJsonAdapter(moshi: Moshi) : JsonAdapter<Animation.Rotation>() {
    private val options: Options = Options.of(
        "values",
        "pivotX",
        "pivotY",
        "config"
    )

    private val floatListAdapter: JsonAdapter<List<Float>> = moshi.adapter<List<Float>>(
            BillboardUtils.createParameterizedTypeToken(
                List::class.java,
                Float::class.javaObjectType
            ), emptySet(), "values"
    )

    /**
     * A single adapter for primitive float serves both pivotX and pivotY.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(
        Float::class.javaPrimitiveType!!, emptySet(), "pivotX"
    )

    private val animationConfigAdapter: JsonAdapter<AnimationConfig> =
        moshi.adapter<AnimationConfig>(
            AnimationConfig::class.java, emptySet(), "config"
        )

    /**
     * Looked up only on the first read that omits a pivot, then reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<Animation.Rotation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Animation.Rotation)"

    override fun fromJson(reader: JsonReader): Animation.Rotation {
        // A cleared bit marks a pivot read from JSON; set bits fall back to defaults.
        var mask = -1
        var values: List<Float>? = null
        // 0f is a placeholder for the primitive parameter. The synthetic constructor overwrites it
        // with 0.5f whenever that pivot's mask bit is still set.
        var pivotX: Float? = 0f
        var pivotY: Float? = 0f
        var config: AnimationConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // values (bit 0) and config (bit 3) never clear a mask bit. They have no
                    // default, so the synthetic constructor does not consult their bits. A missing
                    // one is caught by missingProperty instead.
                    values = floatListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
                }
                1 -> {
                    pivotX = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pivotX", "pivotX", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    pivotY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pivotY", "pivotY", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    config = animationConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 has every bit set except 1 and 2, meaning both pivots were read. Example:
        // JSON with values, pivotX and config but no pivotY gives 0xfffffffd, so the reflective
        // branch runs and pivotY becomes 0.5f.
        if (mask == 0xfffffff9.toInt()) {
            return Animation.Rotation(
                values ?: throw Util.missingProperty("values", "values", reader),
                pivotX!!,
                pivotY!!,
                config ?: throw Util.missingProperty("config", "config", reader)
            )
        } else {
            val localConstructor: Constructor<Animation.Rotation> = this.constructorRef ?:
                        Animation.Rotation::class.java
                                .getDeclaredConstructor(
                                    List::class.java,
                                    Float::class.javaPrimitiveType,
                                    Float::class.javaPrimitiveType,
                                    AnimationConfig::class.java,
                                    Int::class.javaPrimitiveType,
                                    DefaultConstructorMarker::class.java
                        )
                                .also { this.constructorRef = it }
            // The required-property checks repeat on this branch, so a missing values or config
            // still throws before reflection is invoked. mask marks which pivots to default, and
            // null fills the marker slot.
            return localConstructor.newInstance(
                values ?: throw Util.missingProperty("values", "values", reader),
                pivotX,
                pivotY,
                config ?: throw Util.missingProperty("config", "config", reader),
                mask,
                null
            )
        }
    }

    /**
     * Each pivot is written even when it equals its 0.5f default, so a round trip keeps explicit
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: Animation.Rotation?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("values")
            this.floatListAdapter.toJson(writer, value_.values)
            writer.name("pivotX")
            this.floatAdapter.toJson(writer, value_.pivotX)
            writer.name("pivotY")
            this.floatAdapter.toJson(writer, value_.pivotY)
            writer.name("config")
            this.animationConfigAdapter.toJson(writer, value_.config)
            writer.endObject()
        } else {
            throw NullPointerException(
                ("value_ was null! Wrap in .nullSafe() to write nullable values.")
            )
        }
    }
}
