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

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class TriggerTime_ExactJsonAdapter(moshi: Moshi): JsonAdapter<TriggerTime.Exact>() {
    /**
     * selectName returns 0 for "delay" and 1 for "id"; other names are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delay", "id")

    private val delayAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
                emptySet(), "delay")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                "id")

    @Volatile
    private var constructorRef: Constructor<TriggerTime.Exact>? = null

    /**
     * Capacity equals the name length: 21 + 17 + 1 = 39.
     */
    public override fun toString(): String = DurationFormatter.buildWithCapacity(39,
        "GeneratedJsonAdapter(TriggerTime.Exact)")

    public override fun fromJson(reader: JsonReader): TriggerTime.Exact? {
        var delay: Duration? = null
        var id: String? = null
        // Bit 0 set means delay, parameter 0, takes its default zero duration.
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
                    // -1 and -2 gives -2, marking delay as supplied.
                    mask0 = mask0 and -2
                }
                1 -> id = idAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        val result: TriggerTime.Exact
        // Delay was supplied, so the plain constructor runs and delay!! cannot fail.
        if (mask0 == -2) {
            result = TriggerTime.Exact(delay!!)
        } else {
            // The synthetic constructor is looked up once and cached; with mask -1 it ignores the
            // null delay and applies the default.
            val localConstructor = constructorRef ?: TriggerTime.Exact::class.java.getDeclaredConstructor(
                Duration::class.java, Int::class.javaPrimitiveType, JsonAnnotations.constructorMarker).also {
                constructorRef = it }
            result = localConstructor.newInstance(delay, mask0, null)
        }
        // id lies outside the constructor; an absent key keeps the constructed value.
        result.id = id ?: result.id
        return result
    }

    public override fun toJson(writer: JsonWriter, value: TriggerTime.Exact?) {
        if (value == null) {
            Errors.rejectNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("delay")
        delayAdapter.toJson(writer, value.delay)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
