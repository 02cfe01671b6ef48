/*
 * Forwards an event payload to the tracker on the computation executor. Case 0 expects a
 * ClickedAdInfo and schedules a click report, and any other case passes its FailedAdInfo to
 * SwitchLambda case 11.
 */
package billboard

import app.lambda.SwitchLambda
import app.mediation.ExecutorHelpers
import app.mediation.ImpressionTracker as ImpressionBase

class EventForwarder(private val _case: Int, private val target: ImpressionBase) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (_case) {
            0 -> {
                p1 as ClickedAdInfo
                ExecutorHelpers.executeComputation(AdStateAction(2, target))
            }
            else -> {
                val failedAdInfo = p1 as FailedAdInfo
                ExecutorHelpers.executeComputation(SwitchLambda(target, 11, failedAdInfo))
            }
        }
    }

}
