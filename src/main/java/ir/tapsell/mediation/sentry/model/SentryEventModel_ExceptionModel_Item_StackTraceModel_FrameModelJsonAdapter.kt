/*
 * Converts one stack frame between a JSON object and FrameModel, mapping in_app to inApp and
 * lineno to lineNumber. fromJson collects up to five values in locals while it reads the keys in
 * any order. After endObject it checks that module, in_app, function and lineno were all seen;
 * only filename may be absent or null. toJson writes all five names in a fixed order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel

/** ktlint-disable */
class SentryEventModel_ExceptionModel_Item_StackTraceModel_FrameModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FrameModel>() {
    /**
     * The position of each key here is the number that the when in fromJson tests, so "in_app" is
     * 2 and "lineno" is 4.
     */
    private val options: Options = Options.of("filename", "module", "in_app", "function", "lineno")

    /**
     * Both string adapters come from the same Moshi lookup for String. The nullable and non-null
     * Kotlin types differ only in how fromJson treats a null that the adapter returns.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "filename")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "module")

    /**
     * Boolean::class.java and Int::class.java are the primitive classes, so Moshi hands back its
     * primitive adapters, which reject a JSON null while reading.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "inApp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "lineNumber")

    public override fun fromJson(reader: JsonReader): FrameModel {
        var filename: String? = null
        var module: String? = null
        var inApp: Boolean? = null
        var function: String? = null
        var lineNumber: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> filename = nullableStringAdapter.fromJson(reader)
                1 -> module = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("module",
                    "module", reader)
                2 -> inApp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inApp",
                        "in_app", reader)
                3 -> function = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("function", "function", reader)
                4 -> lineNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineNumber",
                    "lineno", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"module":"m","in_app":true,"function":"f"} gets through the loop but throws
        // missingProperty for lineNumber (JSON name lineno) here, because no lineno key set that
        // local.
        return FrameModel(
                filename = filename,
                module = module ?: throw Util.missingProperty("module", "module", reader),
                inApp = inApp ?: throw Util.missingProperty("inApp", "in_app", reader),
                function = function ?: throw Util.missingProperty("function", "function", reader),
                lineNumber = lineNumber ?: throw Util.missingProperty("lineNumber", "lineno", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FrameModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.name("module")
        stringAdapter.toJson(writer, value_.module)
        writer.name("in_app")
        booleanAdapter.toJson(writer, value_.inApp)
        writer.name("function")
        stringAdapter.toJson(writer, value_.function)
        writer.name("lineno")
        intAdapter.toJson(writer, value_.lineNumber)
        writer.endObject()
    }

    /**
     * 85 = 21 for "GeneratedJsonAdapter(" + 63 for the class path + 1 for ')'.
     */
    public override fun toString(): String = buildString(85) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel")
        append(')')
    }
}
