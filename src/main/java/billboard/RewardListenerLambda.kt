package billboard

import app.mediation.adapter.RewardedImpression

/**
 * A rewarded billboard ad's callback. Kind 1 is its reward listener (MultiCaseLambda 7 adds it to
 * ListenerRegistry.rewardListeners under the ad id): the impression reports the reward. Kind 2
 * runs when there was no pending ad for the id to show: the impression fails.
 */
class RewardListenerLambda(private val impression: RewardedImpression, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> impression.reportRewarded()
            2 -> impression.onFailed("No ad is ready to show for this id")
            else -> throw IllegalStateException("RewardListenerLambda: unknown kind $kind")
        }
        return Unit
    }
}
