/*
 * Converts user details between a JSON object with the keys consent_status, advertising_id and
 * android_id and the camelCase properties of UserModel. All three are optional: a missing key or a
 * JSON null leaves the property null. No key, whether present or absent, makes fromJson throw for
 * a missing value.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.sentry.model.SentryEventModel.UserModel

/** ktlint-disable */
class SentryEventModel_UserModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserModel>() {
    private val options: Options = Options.of("consent_status", "advertising_id", "android_id")

    /**
     * One String lookup serves all three properties, and its nullable type lets fromJson store a
     * JSON null as it is.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "consentStatus")

    public override fun fromJson(reader: JsonReader): UserModel {
        var consentStatus: String? = null
        var advertisingId: String? = null
        var androidId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> consentStatus = stringAdapter.fromJson(reader)
                1 -> advertisingId = stringAdapter.fromJson(reader)
                2 -> androidId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"android_id":"x"} gives consentStatus = null, advertisingId = null and
        // androidId = "x".
        return UserModel(
                consentStatus = consentStatus,
                advertisingId = advertisingId,
                androidId = androidId
        )
    }

    /**
     * All three names are written even when their values are null. Each null goes out as a JSON
     * null, unless the writer is set not to serialize nulls, in which case the name is dropped as
     * well.
     */
    public override fun toJson(writer: JsonWriter, value_: UserModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent_status")
        stringAdapter.toJson(writer, value_.consentStatus)
        writer.name("advertising_id")
        stringAdapter.toJson(writer, value_.advertisingId)
        writer.name("android_id")
        stringAdapter.toJson(writer, value_.androidId)
        writer.endObject()
    }

    /**
     * 48 = 21 for "GeneratedJsonAdapter(" + 26 for "SentryEventModel.UserModel" + 1 for ')'.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.UserModel")
        append(')')
    }
}
