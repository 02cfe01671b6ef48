/*
 * Runs one impression-tracker step chosen by the case number: 0 reports verification at once, 1
 * posts case 0 to the computation executor, and any other case reports a click.
 */
package billboard

import app.mediation.ExecutorHelpers
import app.mediation.ImpressionTracker
import app.mediation.ImpressionTracker as ImpressionBase

class AdStateAction(private val _case: Int, private val target: ImpressionBase) : () -> Unit {
    override fun invoke() {
        when (_case) {
            0 -> (target as ImpressionTracker).onVerified()
            1 -> {
                ExecutorHelpers.executeComputation(AdStateAction(0, target))
            }
            else -> (target as ImpressionTracker).onClick()
        }
    }

}
