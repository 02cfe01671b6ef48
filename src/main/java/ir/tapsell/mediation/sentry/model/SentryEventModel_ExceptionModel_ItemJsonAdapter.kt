/*
 * Converts one exception entry between a JSON object and ExceptionModel.Item, using the keys type,
 * value, module and stacktrace. fromJson reads the keys in any order and keeps each value in a
 * local. It builds the Item only after endObject, so a key that appears twice keeps its last
 * value. The stacktrace object goes to whatever adapter the Moshi instance returns for
 * StackTraceModel, and it is the only required key.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel

/** ktlint-disable */
class SentryEventModel_ExceptionModel_ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExceptionModel.Item>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches 0
     * to 3 must stay in the same order as these strings.
     */
    private val options: Options = Options.of("type", "value", "module", "stacktrace")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val stacktraceModelAdapter: JsonAdapter<ExceptionModel.Item.StackTraceModel> =
            moshi.adapter(ExceptionModel.Item.StackTraceModel::class.java, emptySet(), "stacktrace")

    public override fun fromJson(reader: JsonReader): ExceptionModel.Item {
        var type: String? = null
        var value_: String? = null
        var module: String? = null
        var stacktrace: ExceptionModel.Item.StackTraceModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> value_ = nullableStringAdapter.fromJson(reader)
                2 -> module = nullableStringAdapter.fromJson(reader)
                // A JSON null for stacktrace fails here during the loop, while a missing
                // stacktrace key is caught only after endObject, by missingProperty.
                3 -> stacktrace =
                    stacktraceModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "stacktrace", "stacktrace", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExceptionModel.Item(
                type = type,
                value = value_,
                module = module,
                stacktrace = stacktrace ?: throw Util.missingProperty("stacktrace", "stacktrace",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ExceptionModel.Item?) {
        // A null root value is refused here; an adapter wrapped with nullSafe() deals with null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("module")
        nullableStringAdapter.toJson(writer, value_.module)
        writer.name("stacktrace")
        stacktraceModelAdapter.toJson(writer, value_.stacktrace)
        writer.endObject()
    }

    /**
     * The capacity 58 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 36 for
     * the class path and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item")
        append(')')
    }
}
