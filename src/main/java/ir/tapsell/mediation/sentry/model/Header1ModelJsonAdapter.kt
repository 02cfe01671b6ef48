/*
 * Converts Header1Model to and from a JSON object with the keys event_id, sent_at and dsn. One
 * String adapter from the given Moshi reads and writes all three values. Reading rejects an
 * explicit null and builds the model only after every key has appeared. Writing emits the keys in
 * a fixed order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class Header1ModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Header1Model>() {
    /**
     * The key order here sets the indexes that selectName returns, so it must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options1: JsonReader.Options = JsonReader.Options.of("event_id", "sent_at", "dsn")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventId")

    /**
     * The capacity of 34 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(Header1Model)")
    }

    override fun fromJson(reader: JsonReader): Header1Model {
        reader.beginObject()
        var eventId: String? = null
        var time: String? = null
        var dsn: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value, and any key not in options1 comes back
            // as -1.
            when (reader.selectName(options1)) {
                0 -> eventId = stringAdapter.fromJson(reader)
                    ?: throw JsonAnnotations.unexpectedNull("eventId", "event_id", reader)
                1 -> time = stringAdapter.fromJson(reader)
                    ?: throw JsonAnnotations.unexpectedNull("time", "sent_at", reader)
                2 -> dsn = stringAdapter.fromJson(reader)
                    ?: throw JsonAnnotations.unexpectedNull("dsn", "dsn", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object is still null here, so it throws instead of building the
        // model.
        return Header1Model(
            eventId = eventId ?: throw JsonAnnotations.missingProperty("eventId", "event_id", reader),
            time = time ?: throw JsonAnnotations.missingProperty("time", "sent_at", reader),
            dsn = dsn ?: throw JsonAnnotations.missingProperty("dsn", "dsn", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Header1Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("sent_at")
        stringAdapter.toJson(writer, value_.time)
        writer.name("dsn")
        stringAdapter.toJson(writer, value_.dsn)
        writer.endObject()
    }
}
