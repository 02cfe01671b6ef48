/*
 * Each instance is a runnable that sends one player event to an ad listener, chosen by kind. Kind
 * 0 reports a close with the UNKNOWN reason, and kind 1 reposts kind 0 on the default executor.
 * Kind 2 reports a click, and any other kind reports verification.
 */
package billboard

import app.mediation.unit.AdUnitInfo as CloseReason
import app.mediation.adapter.AdImpression
import app.mediation.ImpressionTracker as AdListener
import app.mediation.ExecutorHelpers
import app.mediation.ImpressionTracker

internal class PlayerCallbackAction(
    val target: AdListener,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val report = CloseReason.UNKNOWN
                (target as AdImpression).reportClosed(report)
            }

            // This defers the close report to the default executor instead of sending it on the
            // calling thread.
            1 -> ExecutorHelpers.defaultExecutor(
                PlayerCallbackAction(
                    target,
                    0,
                ),
            )

            2 -> (target as ImpressionTracker).onClick()
            else -> (target as ImpressionTracker).onVerified()
        }
    }
}
