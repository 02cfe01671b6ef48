package mediator

import android.app.Activity
import com.google.firebase.messaging.a0_2
import install.ApprovalState
import install.InstallerCheck
import ir.tapsell.mediation.gdpr.AdapterGdprManager

/*
 * The consent role of the messaging a0_2 (the consent manager's consentHelper, built by
 * DelegateAccessor.provideMessagingManager): c is the mediator.ConsentStatusStore, d the ad
 * networks' GDPR managers (or, unset, the adapters register theirs in adapterGdprManagers). Written
 * as extensions of a0_2.
 */

/** Whether the ad networks may use the user's data: a known choice decides; unknown allows unless installed from Google Play. */
internal fun a0_2.n(status: ApprovalState): Boolean =
    status.value ?: (InstallerCheck.installer != InstallerCheck.GOOGLE_PLAY_PACKAGE_NAME)

/** The GDPR managers that the ad networks' adapters register as they start. */
@JvmField
val adapterGdprManagers: MutableList<AdapterGdprManager<*>> = java.util.concurrent.CopyOnWriteArrayList()

/** Hands the consent to every ad network's GDPR manager kept in d, else to those the adapters registered. */
internal fun a0_2.l(activity: Activity, enabled: Boolean) {
    ((d as? Iterable<*>) ?: adapterGdprManagers).forEach { (it as? AdapterGdprManager<*>)?.onRequestConsent(activity, enabled) }
}
