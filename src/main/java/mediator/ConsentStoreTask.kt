/*
 * Records the user's consent choice. Kind 0 does the work in place, while any other kind posts a
 * kind-0 copy of itself to the dispatcher's TaskExecutor.
 */
package mediator

import android.app.Activity
import app.dispatch.AdsContext
import app.dispatch.MultiHolder
import app.logging.AppLogger
import com.google.firebase.messaging.a0_2
import install.ApprovalState
import install.InstallerCheck
import json.poly.TaskExecutor

class ConsentStoreTask(
    private val holder: AdsContext,
    private val activity: Activity,
    private val consent: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val b = holder.consentHelper as a0_2
                val status = if (consent) ApprovalState.APPROVED else ApprovalState.REJECTED
                // The in-memory state is set before it is persisted. The preference stores the
                // enum ordinal, so reordering ApprovalState would change what saved values mean.
                // The value from b.n goes both into InstallerCheck.enabled and into b.l.
                InstallerCheck.state = status
                val c = b.c as ConsentStatusStore
                AppLogger.shared.log("Mediator", "storeConsentStatus: $status")
                c.consentStatusPref.set(status.ordinal)
                InstallerCheck.enabled = b.n(
                    status
                )
                b.l(activity, InstallerCheck.enabled)
            }

            else -> ((holder.dispatcher as MultiHolder).executor as TaskExecutor)
                .execute(ConsentStoreTask(holder, activity, consent, 0))
        }
    }
}
