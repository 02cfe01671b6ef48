/*
 * Sets InstallerCheck.enabled when no consent decision exists yet. Kind 0 checks in place, while
 * any other kind posts a kind-0 copy to the dispatcher's TaskExecutor.
 */
package mediator

import android.app.Activity
import app.dispatch.AdsContext
import app.dispatch.MultiHolder
import com.google.firebase.messaging.a0_2
import install.ApprovalState
import install.InstallerCheck
import json.poly.TaskExecutor

class UnknownConsentCheckAction(
    private val holder: AdsContext,
    private val activity: Activity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val b = holder.consentHelper as a0_2
                // When InstallerCheck.state is not unknown, nothing happens. Otherwise enabled is
                // set from b.n for UNKNOWN, and the same value is passed to b.l.
                if (InstallerCheck.state.isUnknown()) {
                    val status = b.n(ApprovalState.UNKNOWN)
                    InstallerCheck.enabled = status
                    b.l(
                        activity, status,
                    )
                }
            }

            else -> ((holder.dispatcher as MultiHolder).executor as TaskExecutor)
                .execute(UnknownConsentCheckAction(holder, activity, 0))
        }
    }
}
