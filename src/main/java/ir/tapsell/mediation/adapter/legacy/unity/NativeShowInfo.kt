/*
 * Pairs a request id with the legacy native banner content, and a Moshi-generated adapter reads
 * and writes it as JSON.
 */
package ir.tapsell.mediation.adapter.legacy.unity

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent

@JsonClass(generateAdapter = true)
data class NativeShowInfo(
    val requestId: String,
    val content: LegacyNativeBannerContent,
)
