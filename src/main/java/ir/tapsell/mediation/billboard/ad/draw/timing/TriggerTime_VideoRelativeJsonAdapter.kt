/*
 * Converts TriggerTime.VideoRelative to and from JSON with the keys videoTag, position and id. The
 * class has no default arguments, so fromJson needs no bit mask or reflection. It reads the keys
 * in any order, skips unknown ones, and then requires both videoTag and position before calling
 * the constructor. position is handed to whatever adapter Moshi returns for the PlaybackPosition
 * base type.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.bridge.Errors
import app.time.DurationFormatter
import app.json.JsonAnnotations
import timing.PlaybackPosition as VideoPosition

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class TriggerTime_VideoRelativeJsonAdapter(moshi: Moshi):
    JsonAdapter<TriggerTime.VideoRelative>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoTag", "position", "id")

    /**
     * This adapter is also reused for id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                "videoTag")

    /**
     * This adapter reads and writes the Start and Complete subclasses through their shared base
     * type.
     */
    private val positionAdapter: JsonAdapter<VideoPosition> = moshi.adapter(VideoPosition::class.java,
                emptySet(), "position")

    public override fun toString(): String = DurationFormatter.buildWithCapacity(47,
        "GeneratedJsonAdapter(TriggerTime.VideoRelative)")

    public override fun fromJson(reader: JsonReader): TriggerTime.VideoRelative? {
        var videoTag: String? = null
        var position: VideoPosition? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while a missing key is caught only after the
                // loop, by missingProperty.
                0 -> videoTag = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("videoTag",
                        "videoTag", reader)
                1 -> position = positionAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                        "position", "position", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("id", "id",
                        reader)
            }
        }
        reader.endObject()
        // Both checks run after endObject, so the whole object is consumed before a missing field
        // is reported.
        val localVideoTag = videoTag ?:
                    throw JsonAnnotations.missingProperty("videoTag", "videoTag", reader)
        val localPosition = position ?: throw JsonAnnotations.missingProperty("position", "position", reader)
        val result = TriggerTime.VideoRelative(
            videoTag = localVideoTag,
            position = localPosition
        )
        // id is assigned after construction; a missing id leaves the constructed value in place.
        result.id = id ?: result.id
        return result
    }

    public override fun toJson(writer: JsonWriter, value: TriggerTime.VideoRelative?) {
        if (value == null) {
            // A null value goes to Errors.rejectNull, and no object is started.
            Errors.rejectNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("videoTag")
        stringAdapter.toJson(writer, value.videoTag)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
