/*
 * Reads and writes AnimationConfig as a JSON object with four named fields, handing each value to
 * an adapter taken from the supplied Moshi instance. Reading records in a bit mask which fields
 * appeared. When all four appear it calls the ordinary constructor. Otherwise it calls the Kotlin
 * synthetic default constructor, which is found by reflection once and then cached, so omitted
 * fields get their declared defaults. Writing always emits all four fields in declaration order
 * and rejects a null config.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import billboard.EasingType
import billboard.RepeatMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.device.Duration
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class AnimationConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AnimationConfig>() {
    /**
     * The index of each name (0 to 3) returned by selectName picks the branch in fromJson and is
     * also the mask bit cleared for that field.
     */
    private val options: Options = Options.of(
        "duration",
        "repeatCount",
        "repeatMode",
        "interpolator"
    )

    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter<Duration>(
        Duration::class.java, emptySet(), "duration"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "repeatCount"
    )

    private val repeatModeAdapter: JsonAdapter<RepeatMode> = moshi.adapter<RepeatMode>(
        RepeatMode::class.java, emptySet(), "repeatMode"
    )

    private val easingTypeAdapter: JsonAdapter<EasingType> = moshi.adapter<EasingType>(
        EasingType::class.java, emptySet(), "interpolator"
    )

    @Volatile
    private var constructorRef: Constructor<AnimationConfig>? = null


    override fun toString(): String = "GeneratedJsonAdapter(AnimationConfig)"

    override fun fromJson(reader: JsonReader): AnimationConfig {
        // A cleared bit marks a parameter read from JSON; set bits fall back to defaults.
        var mask = -1
        var duration: Duration? = null
        // Placeholder only: the reflective constructor takes a primitive int, so a non-null value
        // must be passed. While bit 1 stays set, the constructor replaces it with the default 0.
        var repeatCount: Int? = 0
        var repeatMode: RepeatMode? = null
        var interpolator: EasingType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "duration",
                        "duration",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    repeatCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "repeatCount",
                        "repeatCount",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    repeatMode = repeatModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "repeatMode",
                        "repeatMode",
                        reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    interpolator = easingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "interpolator",
                        "interpolator",
                        reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown names are skipped along with their values, so extra payload fields
                    // do not fail the read. A repeated known name just overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared. Example: an object with only duration and
        // repeatCount leaves 0xfffffffc, so the reflective path runs and supplies RESTART and
        // LINEAR.
        if (mask == 0xfffffff0.toInt()) {
            return AnimationConfig(duration!!, repeatCount!!, repeatMode!!, interpolator!!)
        } else {
            val localConstructor: Constructor<AnimationConfig> = this.constructorRef
                ?: AnimationConfig::class.java.getDeclaredConstructor(
                    Duration::class.java,
                    Int::class.javaPrimitiveType,
                    RepeatMode::class.java,
                    EasingType::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The trailing mask tells the synthetic constructor which arguments to replace with
            // defaults, and null fills the DefaultConstructorMarker slot. A null duration,
            // repeatMode or interpolator reaches here only when its bit is still set.
            return localConstructor.newInstance(duration, repeatCount, repeatMode, interpolator, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnimationConfig?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("duration")
            this.durationAdapter.toJson(writer, value_.duration)
            writer.name("repeatCount")
            this.intAdapter.toJson(writer, value_.repeatCount); writer.name("repeatMode")

            this.repeatModeAdapter.toJson(writer, value_.repeatMode)
            writer.name("interpolator")
            this.easingTypeAdapter.toJson(writer, value_.interpolator)
            writer.endObject()
        } else {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
