package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.device.Duration
import jsonutil.JsonAnnotations
import java.lang.reflect.Constructor

class TriggerTime_VideoRelative_PlaybackPosition_StartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TriggerTime.VideoRelative.PlaybackPosition.Start>() {
    /**
     * selectName returns 0 for "delay" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delay")

    private val durationAdapter: JsonAdapter<Duration> =
        moshi.adapter(
            Duration::class.java,
            emptySet<Annotation>(), "delay"
        )

    @Volatile
    private var constructorRef: Constructor<TriggerTime.VideoRelative.PlaybackPosition.Start>? =
        null

    override fun toString(): String {
        return buildString(70) {
            append("GeneratedJsonAdapter(TriggerTime.VideoRelative.PlaybackPosition.Start)")
        }
    }

    override fun fromJson(reader: JsonReader):
        TriggerTime.VideoRelative.PlaybackPosition.Start {
        // Each bit of mask0 marks one constructor parameter as still missing. It starts as all
        // ones, and bit 0 is cleared once "delay" is read.
        var mask0 = -1
        var delay: Duration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    delay = durationAdapter.fromJson(reader)
                    if (delay == null) {
                        throw JsonAnnotations.unexpectedNull(
                                "delay", "delay", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is ever cleared, so this value means "delay" was present. A JSON null already
        // threw above, so delay is non-null here.
        if (mask0 == 0xfffffffe.toInt()) {
            return TriggerTime.VideoRelative.PlaybackPosition.Start(
                delay!!
            )
        } else {
            // The default-filling constructor is looked up once and cached in a volatile field.
            // Threads that race here only repeat the lookup.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                        TriggerTime.VideoRelative.PlaybackPosition.Start::class.java.getDeclaredConstructor(
                        Duration::class.java,
                        Int::class.javaPrimitiveType,
                        JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Passing a null delay with bit 0 still set lets Start supply its default value.
            return localConstructor!!.newInstance(
                delay, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
        value: TriggerTime.VideoRelative.PlaybackPosition.Start?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delay")
        durationAdapter.toJson(writer, value.delay)
        writer.endObject()
    }
}
