/*
 * Reads and writes a Visibility as a JSON object with two required boolean keys, "portrait" and
 * "landscape". fromJson collects each value into a nullable local and builds the object only after
 * the whole object has been read. A key that is present but null, or a key that is missing, raises
 * an error. Unknown keys are skipped. toJson always writes both keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.visibility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

internal class VisibilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Visibility>() {
    /**
     * The index returned by selectName follows this order: 0 is portrait and 1 is landscape.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portrait",
            "landscape")

    /**
     * One Boolean adapter serves both fields; the "portrait" name only labels the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet<Annotation>(), "portrait")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("Visibility")
        append(")")
    }

    override fun fromJson(reader: JsonReader): Visibility {
        // Null here means "not seen yet"; the missing-property check after the loop relies on it.
        // If a key repeats, the last value wins.
        var portrait: Boolean? = null
        var landscape: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    portrait = booleanAdapter.fromJson(reader)
                    if (portrait == null) {
                        throw JsonAnnotations.unexpectedNull(
                                "portrait", "portrait", reader)
                    }
                }
                1 -> {
                    landscape = booleanAdapter.fromJson(reader)
                    if (landscape == null) {
                        throw JsonAnnotations.unexpectedNull(
                                "landscape", "landscape", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are consumed with their values so the reader stays aligned for
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is required: absence of either throws a missing-property error naming that
        // key.
        return Visibility(
            portrait = portrait ?: throw JsonAnnotations.missingProperty("portrait",
                    "portrait", reader),
            landscape = landscape ?: throw JsonAnnotations.missingProperty("landscape",
                    "landscape", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Visibility?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() " +
                    "to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        booleanAdapter.toJson(writer, value.portrait)
        writer.name("landscape")
        booleanAdapter.toJson(writer, value.landscape)
        writer.endObject()
    }
}
