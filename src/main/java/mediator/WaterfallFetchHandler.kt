package mediator

import ir.tapsell.mediation.ad.waterfall.Waterfall

/** Receives the waterfall built from a fetched WaterfallResponse (billboard.DispatchLambda kind 8). */
internal fun interface WaterfallFetchHandler {
    fun invoke(waterfall: Waterfall)
}
