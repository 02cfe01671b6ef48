/*
 * Runs one rewarded-impression step by case: 0 reports the reward, 1 posts case 0 to the
 * computation executor, and any other case reports a missing-ad failure.
 */
package billboard

import app.mediation.ExecutorHelpers
import app.mediation.adapter.RewardedImpression

class CallbackAction(private val _case: Int, private val target: RewardedImpression) :
    () -> Unit {
    override fun invoke() = when (_case) {
        0 -> { 
            target.reportRewarded()
        }
        1 -> {
            ExecutorHelpers.executeComputation(CallbackAction(0, target))
        }
        else -> {
            target.onFailed("Internal Error: No ad was found with the provided id.")
        }
    }

}
