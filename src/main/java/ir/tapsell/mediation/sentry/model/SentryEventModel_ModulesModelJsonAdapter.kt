/*
 * Converts the modules section between a JSON object with a single "Tapsell" key and ModulesModel,
 * whose tapsellVersion holds that key's string. Reading skips any other key and fails if Tapsell
 * is null or absent. Writing emits just that one key.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.sentry.model.SentryEventModel.ModulesModel

/** ktlint-disable */
class SentryEventModel_ModulesModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModulesModel>() {
    /**
     * selectName matches names exactly, so a key written as "tapsell" falls to the -1 branch and
     * is skipped, and missingProperty then fires.
     */
    private val options: Options = Options.of("Tapsell")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tapsellVersion")

    public override fun fromJson(reader: JsonReader): ModulesModel {
        var tapsellVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tapsellVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tapsellVersion", "Tapsell",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the unmatched key, which selectName leaves in
                    // place, so this call drops its value, including any nested structure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModulesModel(
                tapsellVersion = tapsellVersion ?: throw Util.missingProperty("tapsellVersion",
                    "Tapsell", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ModulesModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Tapsell")
        stringAdapter.toJson(writer, value_.tapsellVersion)
        writer.endObject()
    }

    /**
     * 51 = 21 for "GeneratedJsonAdapter(" + 29 for "SentryEventModel.ModulesModel" + 1 for ')'.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ModulesModel")
        append(')')
    }
}
