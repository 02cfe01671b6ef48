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
public class TriggerTime_ElementRelativeJsonAdapter(moshi: Moshi): JsonAdapter<TriggerTime.ElementRelative>() {
    /**
     * selectName returns these indices: 0 elementTag, 1 state, 2 delay, 3 id; any other name is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elementTag", "state", "delay", "id")

    /**
     * Also used for id, since both values are Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                "elementTag")

    private val stateAdapter: JsonAdapter<TriggerTime.ElementRelative.ElementState> =
                moshi.adapter(TriggerTime.ElementRelative.ElementState::class.java, emptySet(), "state")

    private val delayAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
                emptySet(), "delay")

    @Volatile
    private var constructorRef: Constructor<TriggerTime.ElementRelative>? = null

    /**
     * Capacity equals the name length: 21 + 27 + 1 = 49.
     */
    public override fun toString(): String = DurationFormatter.buildWithCapacity(49,
        "GeneratedJsonAdapter(TriggerTime.ElementRelative)")

    public override fun fromJson(reader: JsonReader): TriggerTime.ElementRelative? {
        var elementTag: String? = null
        var state: TriggerTime.ElementRelative.ElementState? = null
        var delay: Duration? = null
        var id: String? = null
        // A set bit i means constructor parameter i takes its default; only delay (parameter 2,
        // bit value 4) has one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> elementTag = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                        "elementTag", "elementTag", reader)
                1 -> state = stateAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                        "state", "state", reader)
                2 -> {
                    delay = delayAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("delay",
                            "delay", reader)
                    // Clears bit 2: -1 and -5 gives -5, marking delay as supplied.
                    mask0 = mask0 and -5
                }
                3 -> id = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("id", "id",
                        reader)
            }
        }
        reader.endObject()
        val result: TriggerTime.ElementRelative
        // Every defaulted parameter was supplied, so the plain constructor runs and delay!! cannot
        // fail.
        if (mask0 == -5) {
            // Required fields are checked only after the whole object is read, so key order does
            // not matter.
            val localElementTag = elementTag ?:
                        throw JsonAnnotations.missingProperty("elementTag", "elementTag", reader)
            val localState = state ?: throw JsonAnnotations.missingProperty("state", "state", reader)
            result = TriggerTime.ElementRelative(localElementTag, localState, delay!!)
        } else {
            // With bit 2 still set, the synthetic constructor applies the zero default and ignores
            // the null delay passed in.
            val localConstructor = constructorRef ?: TriggerTime.ElementRelative::class.java.getDeclaredConstructor(
                String::class.java, TriggerTime.ElementRelative.ElementState::class.java, Duration::class.java,
                Int::class.javaPrimitiveType, JsonAnnotations.constructorMarker).also { constructorRef = it }
            val localElementTag = elementTag ?:
                        throw JsonAnnotations.missingProperty("elementTag", "elementTag", reader)
            val localState = state ?: throw JsonAnnotations.missingProperty("state", "state", reader)
            result = localConstructor.newInstance(localElementTag, localState, delay, mask0,
                null)
        }
        // id is not a constructor parameter; it is set afterwards and keeps its constructed value
        // when the key is absent.
        result.id = id ?: result.id
        return result
    }

    public override fun toJson(writer: JsonWriter, value: TriggerTime.ElementRelative?) {
        // Nothing is written for null; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            Errors.rejectNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("elementTag")
        stringAdapter.toJson(writer, value.elementTag)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("delay")
        delayAdapter.toJson(writer, value.delay)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
