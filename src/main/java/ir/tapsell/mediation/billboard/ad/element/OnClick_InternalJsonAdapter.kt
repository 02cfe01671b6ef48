/*
 * Maps an Internal click item to and from a JSON object with one required key, "action". The value
 * is delegated to the Action enum adapter that Moshi supplies. fromJson skips unknown keys and
 * throws if action is null or absent. toJson writes the single action key and throws on a null
 * item.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class OnClick_InternalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnClick.Internal>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("action")

    /**
     * Moshi's built-in enum adapter matches constant names, so an unrecognised action string fails
     * parsing instead of mapping to NO_ACTION.
     */
    private val actionAdapter: JsonAdapter<OnClick.Internal.Action> =
        moshi.adapter(
            OnClick.Internal.Action::class.java,
            emptySet<Annotation>(), "action")

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(OnClick.Internal)")
        }
    }

    override fun fromJson(reader: JsonReader): OnClick.Internal {
        var action: OnClick.Internal.Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for action throws here; if the key repeats, the last value read
                    // is kept.
                    action = actionAdapter.fromJson(reader)
                    if (action == null) {
                        throw JsonAnnotations.unexpectedNull("action",
                            "action", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property error is raised only after the whole object has been consumed, so
        // the reader position is at the object's end when it throws.
        return OnClick.Internal(
            action = action
                    ?: throw JsonAnnotations.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnClick.Internal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
