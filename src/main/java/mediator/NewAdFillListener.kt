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
            "Id" to info.a,
            "Type" to info.d,
            "AdNetwork" to info.e,
        )
        // A new fill whose id is already present replaces the earlier entry for that id.
        adsHolder.adFills[info.a] = info
    }
}
