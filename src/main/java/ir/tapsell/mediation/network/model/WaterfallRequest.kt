/*
 * Describes the JSON body of a waterfall request: connection type, carrier, privacy settings and
 * optional extra parameters.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import install.InstallerCheck as PrivacyDefaults

@JsonClass(generateAdapter = true)
data class WaterfallRequest(
    @Json(name = "connectionType") val connectionType: String,
    @Json(name = "carrier") val carrier: String?,
    @Json(name = "privacySettings") val privacySettings: PrivacySettings =
        PrivacySettings(PrivacyDefaults.state, PrivacyDefaults.enabled, PrivacyDefaults.installer),
    @Json(name = "extraParams") val extraParams: ExtraParams? = null,
)
