/*
 * Converts SentryEventModel.ContextModel.OsModel to and from JSON with name, version, versionCode
 * and rooted. One String adapter serves name and version, versionCode uses a primitive int
 * adapter, and rooted uses a boxed Boolean adapter. Only versionCode is required: fromJson throws
 * unexpectedNull for an explicit null and missingProperty when the key is absent. The other three
 * fields may stay null.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class SentryEventModel_ContextModel_OsModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<SentryEventModel.ContextModel.OsModel>() {
    /**
     * Branch numbers in fromJson are these positions: name is 0, version is 1, versionCode is 2
     * and rooted is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version",
            "versionCode", "rooted")

    /**
     * Shared by name and version. Neither is null-checked on read.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Integer.TYPE is the primitive int class, which matches the non-null versionCode.
     */
    private val versionCodeAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(),
            "versionCode")

    private val rootedAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "rooted")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.OsModel {
        reader.e()
        var name: String? = null
        var version: String? = null
        var versionCode: Int? = null
        var rooted: Boolean? = null
        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.A()
                    reader.B()
                }
                0 -> name = nameAdapter.fromJson(reader)
                1 -> version = nameAdapter.fromJson(reader)
                // The null check runs here, so an explicit null fails with the key's name before
                // construction is reached.
                2 -> versionCode = versionCodeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
                        "versionCode", "versionCode", reader)
                3 -> rooted = rootedAdapter.fromJson(reader)
            }
        }
        reader.g()
        return SentryEventModel.ContextModel.OsModel(
                name,
                version,
                versionCode ?: throw JsonAnnotations.missingProperty("versionCode", "versionCode",
                        reader),
                rooted
        )
    }

    /**
     * Throws on a null model, then writes all four keys in the order of options.
     */
    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.OsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.m("name")
        nameAdapter.toJson(writer, value_.name)
        writer.m("version")
        nameAdapter.toJson(writer, value_.version)
        writer.m("versionCode")
        versionCodeAdapter.toJson(writer, value_.versionCode)
        writer.m("rooted")
        rootedAdapter.toJson(writer, value_.rooted)
        writer.h()
    }

    /**
     * Capacity 59 equals the text length.
     */
    override fun toString(): String =
            buildString(59) { append("GeneratedJsonAdapter(SentryEventModel.ContextModel.OsModel)") }
}
