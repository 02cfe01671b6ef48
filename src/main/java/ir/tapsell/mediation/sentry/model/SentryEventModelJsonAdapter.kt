/*
 * Converts SentryEventModel to and from JSON with Moshi, reading and writing nine top-level names.
 * Each field's value goes through an adapter fetched once from the Moshi instance in the
 * constructor, and nested objects are handed to whatever adapter Moshi returns for their model
 * type. One String adapter serves platform, level and release. fromJson collects values into local
 * nullable variables and builds the model only after the loop ends, so required fields are checked
 * in one place. toJson writes the same nine names in a fixed order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations
import app.billboard.support.BillboardUtils

class SentryEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<SentryEventModel>() {
    /**
     * Branch numbers in fromJson follow each name's position in this list: platform is 0 and
     * exception is 8. Reordering this list without reordering the when branches would send values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "platform", "level", "release", "tags", "message", "modules", "contexts", "extra", "exception")

    /**
     * Shared by platform, level and release, all three of which are read and written as String.
     */
    private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "platform")

    private val tagsAdapter: JsonAdapter<SentryEventModel.TagsModel> = moshi.adapter(
            SentryEventModel.TagsModel::class.java, emptySet(), "tags")

    /**
     * Typed as nullable because message is the only optional string field, and fromJson accepts it
     * absent or null.
     */
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val modulesAdapter: JsonAdapter<SentryEventModel.ModulesModel> = moshi.adapter(
            SentryEventModel.ModulesModel::class.java, emptySet(), "modules")

    private val contextsAdapter: JsonAdapter<SentryEventModel.ContextModel> = moshi.adapter(
            SentryEventModel.ContextModel::class.java, emptySet(), "contexts")

    /**
     * Built from a map type parameterized with String keys and Any values, so the value types
     * inside extra are left to Moshi's handling of Any.
     */
    private val extraAdapter: JsonAdapter<Map<String, @JvmSuppressWildcards Any>> = moshi.adapter(
            BillboardUtils.parameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(),
            "extra")

    /**
     * Nullable because exception is optional: fromJson does no null or missing check for it.
     */
    private val exceptionAdapter: JsonAdapter<SentryEventModel.ExceptionModel?> = moshi.adapter(
            SentryEventModel.ExceptionModel::class.java, emptySet(), "exception")

    /**
     * Required fields can fail in two ways. An explicit JSON null throws unexpectedNull inside the
     * loop, while a name that never appears throws missingProperty after the loop. If a name
     * repeats, the last value wins because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): SentryEventModel {
        reader.e()
        var platform: String? = null
        var level: String? = null
        var release: String? = null
        var tags: SentryEventModel.TagsModel? = null
        var message: String? = null
        var modules: SentryEventModel.ModulesModel? = null
        var contexts: SentryEventModel.ContextModel? = null
        var extra: Map<String, Any>? = null
        var exception: SentryEventModel.ExceptionModel? = null
        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    // A result of -1 matches none of the nine positions, so the loop calls A and B
                    // on the reader and continues without setting any field.
                    reader.A()
                    reader.B()
                }
                0 -> {
                    platform = platformAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("platform",
                            "platform", reader)
                }
                1 -> {
                    level = platformAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("level",
                            "level", reader)
                }
                2 -> {
                    release = platformAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("release",
                            "release", reader)
                }
                3 -> {
                    tags = tagsAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("tags", "tags",
                            reader)
                }
                4 -> {
                    // No null check here: message may be absent or null and stays null in the
                    // model.
                    message = messageAdapter.fromJson(reader)
                }
                5 -> {
                    modules = modulesAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("modules",
                            "modules", reader)
                }
                6 -> {
                    contexts = contextsAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("contexts",
                            "contexts", reader)
                }
                7 -> {
                    extra = extraAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("extra",
                            "extra", reader)
                }
                8 -> {
                    exception = exceptionAdapter.fromJson(reader)
                }
            }
        }
        reader.g()
        // Arguments follow the constructor's positional order. message and exception pass through
        // as null when they were not read.
        return SentryEventModel(
                platform ?: throw JsonAnnotations.missingProperty("platform", "platform", reader),
                level ?: throw JsonAnnotations.missingProperty("level", "level", reader),
                release ?: throw JsonAnnotations.missingProperty("release", "release", reader),
                tags ?: throw JsonAnnotations.missingProperty("tags", "tags", reader),
                message,
                modules ?: throw JsonAnnotations.missingProperty("modules", "modules", reader),
                contexts ?: throw JsonAnnotations.missingProperty("contexts", "contexts", reader),
                extra ?: throw JsonAnnotations.missingProperty("extra", "extra", reader),
                exception
        )
    }

    /**
     * Throws on a null model instead of writing anything, so callers that need nullable output
     * must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SentryEventModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written right before its value, in the same order on every call, including
        // the optional message and exception.
        writer.e()
        writer.m("platform")
        platformAdapter.toJson(writer, value_.platform)
        writer.m("level")
        platformAdapter.toJson(writer, value_.level)
        writer.m("release")
        platformAdapter.toJson(writer, value_.release)
        writer.m("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.m("message")
        messageAdapter.toJson(writer, value_.message)
        writer.m("modules")
        modulesAdapter.toJson(writer, value_.modules)
        writer.m("contexts")
        contextsAdapter.toJson(writer, value_.contexts)
        writer.m("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.m("exception")
        exceptionAdapter.toJson(writer, value_.exception)
        writer.h()
    }

    override fun toString(): String {
        // Capacity 38 is the exact length of the text: 20 for GeneratedJsonAdapter, 16 for
        // SentryEventModel and 2 for the brackets.
        return buildString(38) { append("GeneratedJsonAdapter(SentryEventModel)") }
    }
}
