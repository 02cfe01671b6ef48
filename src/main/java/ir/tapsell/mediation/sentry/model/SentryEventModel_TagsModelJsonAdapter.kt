/*
 * Converts the tags section between a JSON object and TagsModel. The JSON key "app" fills
 * packageName, and the other six keys keep their names. fromJson reads the keys in any order and
 * skips unknown ones. After endObject it requires app, engine and level, while brand, os and both
 * SDK versions may be absent or null and then stay null. toJson writes all seven names in the
 * order of options.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.sentry.model.SentryEventModel.TagsModel

/** ktlint-disable */
class SentryEventModel_TagsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagsModel>() {
    /**
     * The indexes 0 to 6 here drive the when in fromJson, so adding or reordering a key means
     * renumbering the branches to match.
     */
    private val options: Options = Options.of("brand", "app", "engine", "targetSdkVersion",
            "minSdkVersion", "level", "os")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")

    /**
     * This is looked up for String like the adapter above; the only difference is the null checks
     * that fromJson applies to app, engine and level.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packageName")

    /**
     * javaObjectType asks Moshi for the boxed Integer instead of primitive int, so a JSON null for
     * an SDK version reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "targetSdkVersion")

    public override fun fromJson(reader: JsonReader): TagsModel {
        var brand: String? = null
        var packageName: String? = null
        var engine: String? = null
        var targetSdkVersion: Int? = null
        var minSdkVersion: Int? = null
        var level: String? = null
        var os: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = nullableStringAdapter.fromJson(reader)
                // The JSON key "app" is stored as packageName, and the error carries both names: a
                // null app reports property packageName at JSON name app.
                1 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName", "app", reader)
                2 -> engine = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("engine", "engine", reader)
                3 -> targetSdkVersion = nullableIntAdapter.fromJson(reader)
                4 -> minSdkVersion = nullableIntAdapter.fromJson(reader)
                5 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                6 -> os = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing app, engine or level is found only here, after endObject, so all the other
        // keys of the object have been read before the throw.
        return TagsModel(
                brand = brand,
                packageName = packageName ?: throw Util.missingProperty("packageName", "app", reader),
                engine = engine ?: throw Util.missingProperty("engine", "engine", reader),
                targetSdkVersion = targetSdkVersion,
                minSdkVersion = minSdkVersion,
                level = level ?: throw Util.missingProperty("level", "level", reader),
                os = os
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TagsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("app")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("engine")
        stringAdapter.toJson(writer, value_.engine)
        writer.name("targetSdkVersion")
        nullableIntAdapter.toJson(writer, value_.targetSdkVersion)
        writer.name("minSdkVersion")
        nullableIntAdapter.toJson(writer, value_.minSdkVersion)
        writer.name("level")
        stringAdapter.toJson(writer, value_.level)
        writer.name("os")
        nullableStringAdapter.toJson(writer, value_.os)
        writer.endObject()
    }

    /**
     * 48 = 21 for "GeneratedJsonAdapter(" + 26 for "SentryEventModel.TagsModel" + 1 for ')'.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.TagsModel")
        append(')')
    }
}
