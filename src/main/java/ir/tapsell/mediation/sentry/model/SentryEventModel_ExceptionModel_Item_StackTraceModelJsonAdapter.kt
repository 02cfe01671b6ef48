/*
 * Converts a stack trace between a JSON object holding one "frames" array and StackTraceModel. The
 * list is read and written through the adapter Moshi returns for List<FrameModel>, which handles
 * each element through the adapter Moshi holds for FrameModel. fromJson ignores every other key
 * and fails unless frames is present and not null. An empty array is accepted and gives an empty
 * list.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel.Item.StackTraceModel
import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel

/** ktlint-disable */
class SentryEventModel_ExceptionModel_Item_StackTraceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StackTraceModel>() {
    private val options: Options = Options.of("frames")

    /**
     * Types.newParameterizedType builds the List<FrameModel> type at runtime, because a plain
     * class literal would lose the element type.
     */
    private val frameModelListAdapter: JsonAdapter<List<FrameModel>> =
            moshi.adapter<List<FrameModel>>(Types.newParameterizedType(List::class.java,
                    FrameModel::class.java), emptySet(), "frames")

    public override fun fromJson(reader: JsonReader): StackTraceModel {
        var frames: List<FrameModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value and a missing key fail at different points: a JSON null throws here
                // during the loop, and an absent key throws only after endObject below.
                0 -> frames = frameModelListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "frames", "frames", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the unmatched key, which selectName leaves in
                    // place, so this call drops its whole value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StackTraceModel(
                frames = frames ?: throw Util.missingProperty("frames", "frames", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StackTraceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frames")
        frameModelListAdapter.toJson(writer, value_.frames)
        writer.endObject()
    }

    /**
     * 74 = 21 for "GeneratedJsonAdapter(" + 52 for the nested class path + 1 for ')'.
     */
    public override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item.StackTraceModel")
        append(')')
    }
}
