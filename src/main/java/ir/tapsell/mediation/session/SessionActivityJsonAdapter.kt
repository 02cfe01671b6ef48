package ir.tapsell.mediation.session

import collections.EmptyAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.bridge.DispatchAdapter
import jsonutil.JsonAnnotations
import app.device.Duration

internal class SessionActivityJsonAdapter(moshi: Moshi) : JsonAdapter<SessionActivity>() {

    /**
     * The order here fixes the indexes 0 to 3 matched in fromJson, so reordering one means
     * reordering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "startTime", "originalStartTime", "duration")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "name")

    /**
     * One adapter serves both startTime and originalStartTime.
     */
    private val timeAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, EmptyAnnotations.EMPTY, "startTime")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, EmptyAnnotations.EMPTY, "duration")

    /**
     * 37 is only the starting capacity, and the builder grows as needed.
     */
    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter(").append("SessionActivity").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): SessionActivity {
        var name: String? = null

        var startTime: Duration? = null
        var originalStartTime: Duration? = null

        var duration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not listed, and those names are skipped with their
            // values. A repeated name keeps its last value.
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws instead of leaving the field unset.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw JsonAnnotations.unexpectedNull("name", "name", reader)

                1 -> startTime = timeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("startTime", "startTime",
                    reader
                )

                2 -> originalStartTime = timeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("originalStartTime",
                    "originalStartTime", reader
                )

                3 -> duration = longAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("duration", "duration",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field missing from the object throws only after the whole object has been consumed.
        name = name ?: throw JsonAnnotations.missingProperty("name", "name", reader)
        startTime = startTime ?: throw JsonAnnotations.missingProperty("startTime", "startTime", reader)
        originalStartTime = originalStartTime
                ?: throw JsonAnnotations.missingProperty("originalStartTime", "originalStartTime", reader)
        duration = duration ?: throw JsonAnnotations.missingProperty("duration", "duration", reader)

        return SessionActivity(
            name,
            startTime,
            originalStartTime,
            duration
        )
    }

    override fun toJson(writer: JsonWriter, value: SessionActivity?) {
        // For a null value the failure is reported and nothing is written, so the writer is left
        // unchanged.
        if (value == null) {
            DispatchAdapter.failNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("startTime")
        timeAdapter.toJson(writer, value.startTime)
        writer.name("originalStartTime")
        timeAdapter.toJson(writer, value.originalStartTime)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.endObject()
    }
}
