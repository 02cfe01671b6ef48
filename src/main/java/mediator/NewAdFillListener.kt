/*
 * Logs each filled ad and stores it under its request id in the map held as adsHolder.second. A
 * later fill with the same request id replaces the earlier entry.
 */
package mediator

import app.dispatch.MultiHolder
import ir.tapsell.mediation.ad.AdFillInfo
import app.logging.AppLogger

class NewAdFillListener(
    val adsHolder: MultiHolder
): (AdFillInfo) -> Unit {
    override fun invoke(info: AdFillInfo) {
        AppLogger.debug(
            "Mediator", "New ad was provided",
            "Id" to info.requestId,
            "Type" to info.type,
            "AdNetwork" to info.adNetwork,
        )
        @Suppress("UNCHECKED_CAST") (adsHolder.second as MutableMap<String, AdFillInfo>)[info.requestId] = info
    }
}
