/*
 * Converts a Callback.Failure to and from a JSON object with the keys tag, url, tryCount,
 * successReport and failureReport. Three delegate adapters, taken from the Moshi instance at
 * construction, handle the values by type: strings, primitive ints and primitive booleans.
 * fromJson collects each key into a nullable local and builds the object only after the whole JSON
 * object has been read, so the order of keys in the input does not matter. toJson writes the same
 * five keys in a fixed order, so its output can be read back by fromJson.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Callback_FailureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Callback.Failure>() {
    /**
     * The position of each name in this list is the number selectName returns in fromJson, so
     * reordering these strings means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tag",
            "url",
            "tryCount",
            "successReport",
            "failureReport"
        )

    /**
     * One adapter serves both tag and url; the last argument only labels the property in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tag"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tryCount")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "successReport")

    /**
     * A JSON null on any known key fails at once with unexpectedNull, while a key that never
     * appears fails after endObject with missingProperty. If a key repeats, the later value wins,
     * because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Callback.Failure {
        var tag: String? = null
        var url: String? = null
        var tryCount: Int? = null
        var successReport: Boolean? = null
        var failureReport: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    tag = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("tag", "tag", reader)
                1 ->
                    url = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("url", "url", reader)
                2 ->
                    tryCount = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("tryCount", "tryCount", reader)
                3 ->
                    successReport = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("successReport", "successReport", reader)
                4 ->
                    failureReport = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("failureReport", "failureReport", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Required values are checked only after the closing brace is consumed, so every key has
        // had its chance to appear first.
        reader.endObject()
        return Callback.Failure(
            tag = tag ?: throw missingProperty("tag", "tag", reader),
            url = url ?: throw missingProperty("url", "url", reader),
            tryCount = tryCount ?: throw missingProperty("tryCount", "tryCount", reader),
            successReport = successReport ?: throw missingProperty("successReport", "successReport", reader),
            failureReport = failureReport ?: throw missingProperty("failureReport", "failureReport", reader)
        )
    }

    /**
     * Every property is written, so the output always holds all five keys that fromJson requires.
     */
    override fun toJson(writer: JsonWriter, value_: Callback.Failure?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("tryCount")
        intAdapter.toJson(writer, value_.tryCount)
        writer.name("successReport")
        booleanAdapter.toJson(writer, value_.successReport)
        writer.name("failureReport")
        booleanAdapter.toJson(writer, value_.failureReport)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length of the label: 21 characters for the prefix, 16 for
     * Callback.Failure and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("Callback.Failure")
        append(')')
    }
}
