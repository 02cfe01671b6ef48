/*
 * Converts PrivacySettings to and from JSON using one delegate adapter per field. fromJson walks
 * the object, maps each known name to its index in options, and keeps the last value seen for a
 * repeated name. userConsentStatus and sdkConsentStatus are required: a null value throws while
 * reading, and a missing key throws after endObject. installationSource may be absent or null.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import install.ApprovalState
import app.json.JsonAnnotations

class PrivacySettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivacySettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userConsentStatus",
        "sdkConsentStatus", "installationSource")

    private val userConsentStatusAdapter: JsonAdapter<ApprovalState> =
        moshi.adapter(ApprovalState::class.java, emptySet(), "userConsentStatus")

    /**
     * Built for the primitive boolean type, matching the non-null sdkConsentStatus property.
     */
    private val sdkConsentStatusAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "sdkConsentStatus")

    private val installationSourceAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "installationSource")

    override fun fromJson(reader: JsonReader): PrivacySettings {
        var userConsentStatus: ApprovalState? = null
        var sdkConsentStatus: Boolean? = null
        var installationSource: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userConsentStatus = userConsentStatusAdapter.fromJson(reader)
                    ?: throw JsonAnnotations.unexpectedNull("userConsentStatus",
                        "userConsentStatus", reader)

                1 -> sdkConsentStatus = sdkConsentStatusAdapter.fromJson(reader)
                    ?: throw JsonAnnotations.unexpectedNull("sdkConsentStatus",
                        "sdkConsentStatus", reader)

                // There is no null check here: a JSON null and a missing key both leave
                // installationSource null.
                2 -> installationSource = installationSourceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"sdkConsentStatus":true} reaches this point with userConsentStatus still null
        // and throws the missingProperty error for it.
        return PrivacySettings(
            userConsentStatus = userConsentStatus ?: throw JsonAnnotations.missingProperty("userConsentStatus",
                "userConsentStatus", reader),
            sdkConsentStatus = sdkConsentStatus ?: throw JsonAnnotations.missingProperty("sdkConsentStatus",
                "sdkConsentStatus", reader),
            installationSource = installationSource
        )
    }

    override fun toJson(writer: JsonWriter, value: PrivacySettings?) {
        // Null input is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written every time, including installationSource when it is null.
        writer.beginObject()
        writer.name("userConsentStatus")
        userConsentStatusAdapter.toJson(writer, value.userConsentStatus)
        writer.name("sdkConsentStatus")
        sdkConsentStatusAdapter.toJson(writer, value.sdkConsentStatus)
        writer.name("installationSource")
        installationSourceAdapter.toJson(writer, value.installationSource)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("PrivacySettings").append(')')
        }
}
