/*
 * Converts a Callback.Impression to and from a JSON object with the keys tag, url, tryCount,
 * successReport and failureReport. Delegate adapters from the Moshi instance handle string,
 * primitive int and primitive boolean values. fromJson gathers the keys into nullable locals in
 * any order and constructs the Impression only after the object ends. The required-value checks
 * reject both JSON nulls and absent keys. toJson emits all five keys in a fixed order, which
 * fromJson accepts unchanged.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Callback_ImpressionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Callback.Impression>() {
    /**
     * selectName returns a name's index in this list, and the when branches in fromJson depend on
     * that numbering.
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
     * Shared by tag and url; the "tag" argument only names the property in error messages.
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
     * Null values for known keys throw unexpectedNull immediately. Keys that are missing throw
     * missingProperty once the object is closed. A duplicated key keeps its last value, since the
     * branches overwrite their locals.
     */
    override fun fromJson(reader: JsonReader): Callback.Impression {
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
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Absence checks wait until the end of the object because a key may appear anywhere inside
        // it.
        reader.endObject()
        return Callback.Impression(
            tag = tag ?: throw missingProperty("tag", "tag", reader),
            url = url ?: throw missingProperty("url", "url", reader),
            tryCount = tryCount ?: throw missingProperty("tryCount", "tryCount", reader),
            successReport = successReport ?: throw missingProperty("successReport", "successReport", reader),
            failureReport = failureReport ?: throw missingProperty("failureReport", "failureReport", reader)
        )
    }

    /**
     * All five keys are always written, matching what fromJson needs to succeed.
     */
    override fun toJson(writer: JsonWriter, value_: Callback.Impression?) {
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
     * 41 is the exact label length: 21 characters of prefix, 19 for Callback.Impression and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("Callback.Impression")
        append(')')
    }
}
