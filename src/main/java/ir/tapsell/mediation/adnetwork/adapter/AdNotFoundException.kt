/*
 * Builds a TapsellException whose message names the ad network, ad type and command, plus the id
 * that matched no ad.
 */
package ir.tapsell.mediation.adnetwork.adapter

import app.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.TapsellException
import app.mediation.adapter.AdCommand

class AdNotFoundException internal constructor(
    adNetwork: AdNetwork.Name,
    adType: AdType,
    id: String,
    command: AdCommand
) : TapsellException(
    "$adNetwork $adType ad $command was requested, but no ad was found with the provided id: ${id}."
) {

    /**
     * Shorthand for a failed SHOW command.
     */
    constructor(adNetwork: AdNetwork.Name, adType: AdType, id: String) : this(
        adNetwork,
        adType,
        id,
        AdCommand.SHOW
    )
}
