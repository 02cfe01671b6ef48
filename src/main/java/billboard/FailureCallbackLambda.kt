/*
 * Delivers an ad failure to a callback dispatcher. Case 0 passes the ad's id and the failure to
 * a_2.a on the calling thread. Any other case posts a case-0 copy of itself to the computation
 * executor.
 */
package billboard

import app.mediation.ExecutorHelpers
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.a_2

import kotlin.Function0

/**
 * Reports a failure to the callback, either directly (case 0) or by posting itself to the executor.
 */
class FailureCallbackLambda : kotlin.jvm.internal.Lambda<Unit>, Function0<Unit> {
    val failure: Callback.Failure
    val ad: AdEntry
    val caseId: Int
    val callbackDispatcher: a_2

    constructor(callbackDispatcher: a_2, ad: AdEntry, failure: Callback.Failure, caseId: Int) : super(0) {
        this.callbackDispatcher = callbackDispatcher
        this.ad = ad
        this.failure = failure
        this.caseId = caseId
    }

    override fun invoke() {
        when (caseId) {
            0 -> {
                val adWrapper = ad.adId
                a_2.a(callbackDispatcher, adWrapper, failure)
            }
            else -> {
                // The copy keeps the same dispatcher, ad and failure, so only the thread that
                // delivers the failure changes.
                ExecutorHelpers.executeComputation(FailureCallbackLambda(callbackDispatcher, ad, failure, 0))
            }
        }
    }
}
