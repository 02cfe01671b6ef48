/*
 * Converts MediaSize to and from a JSON object with required "portrait" and "landscape" objects.
 * Each nested object goes through one shared MediaOrientationSize adapter obtained from Moshi.
 * Both values are checked after the loop, so a missing key throws. toJson writes portrait first,
 * then landscape.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as JsonUtils

class MediaSizeJsonAdapter(moshi: Moshi) : JsonAdapter<MediaSize>() {

    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    /**
     * This one adapter serves both orientations, since they share the same type.
     */
    private val orientationAdapter: JsonAdapter<MediaSize.MediaOrientationSize> = moshi.adapter(
        MediaSize.MediaOrientationSize::class.java,
        emptySet(),
        "portrait"
    )

    override fun fromJson(reader: JsonReader): MediaSize {
        reader.beginObject()
        var portrait: MediaSize.MediaOrientationSize? = null
        var landscape: MediaSize.MediaOrientationSize? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with unexpectedNull; an absent key is
                // caught after the loop with missingProperty instead.
                0 -> portrait = orientationAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                    "portrait",
                    "portrait",
                    reader
                )

                1 -> landscape = orientationAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                    "landscape",
                    "landscape",
                    reader
                )

                -1 -> {
                    // Unrecognised keys are discarded, so extra fields in the payload do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return MediaSize(
            portrait = portrait ?: throw JsonUtils.missingProperty(
                "portrait",
                "portrait",
                reader
            ),
            landscape = landscape ?: throw JsonUtils.missingProperty(
                "landscape",
                "landscape",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaSize?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("portrait")
        orientationAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        orientationAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }

    /**
     * 31 = 21 for "GeneratedJsonAdapter(", 9 for "MediaSize" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MediaSize").append(')')
    }
}
