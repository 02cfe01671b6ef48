package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import errors.Errors
import app.time.DurationFormatter
import json.JsonAnnotations
import app.device.Duration
import java.lang.reflect.Constructor

/**
 * Complete has no id, so only "delay" is read and every other key is skipped.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class TriggerTime_VideoRelative_PlaybackPosition_CompleteJsonAdapter(moshi: Moshi):
    JsonAdapter<TriggerTime.VideoRelative.PlaybackPosition.Complete>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delay")

    private val delayAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
                emptySet(), "delay")

    @Volatile
    private var constructorRef: Constructor<TriggerTime.VideoRelative.PlaybackPosition.Complete>? = null

    /**
     * Capacity equals the name length: 21 + 51 + 1 = 73.
     */
    public override fun toString(): String = DurationFormatter.buildWithCapacity(73,
        "GeneratedJsonAdapter(TriggerTime.VideoRelative.PlaybackPosition.Complete)")

    public override fun fromJson(reader: JsonReader): TriggerTime.VideoRelative.PlaybackPosition.Complete? {
        var delay: Duration? = null
        // All bits set means every defaulted parameter takes its default; delay is parameter 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    delay = delayAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("delay",
                            "delay", reader)
                    // -1 and -2 gives -2, marking delay as present.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        val result: TriggerTime.VideoRelative.PlaybackPosition.Complete
        // Bit 0 is cleared only after delay is assigned, so delay!! holds here.
        if (mask0 == -2) {
            result = TriggerTime.VideoRelative.PlaybackPosition.Complete(delay!!)
        } else {
            // The cached synthetic constructor applies the zero default, so an empty object {}
            // yields Complete with a zero delay.
            val localConstructor = constructorRef ?: TriggerTime.VideoRelative.PlaybackPosition.Complete::class.java.getDeclaredConstructor(
                Duration::class.java, Int::class.javaPrimitiveType, JsonAnnotations.constructorMarker).also {
                constructorRef = it }
            result = localConstructor.newInstance(delay, mask0, null)
        }
        return result
    }

    /**
     * Nothing is written for null; wrap with nullSafe() to allow it.
     */
    public override fun toJson(writer: JsonWriter, value: TriggerTime.VideoRelative.PlaybackPosition.Complete?) {
        if (value == null) {
            Errors.rejectNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("delay")
        delayAdapter.toJson(writer, value.delay)
        writer.endObject()
    }
}
