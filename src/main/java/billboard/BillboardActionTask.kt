/*
 * Runs one deferred action chosen by kind when invoked with no arguments. Kind 0 logs a webview
 * element click. Kind 1 reports a native impression failure to the impression registered under
 * elementId in the shared attribution store. Kinds 2, 3 and 4, and any other value, each fetch the
 * mediator component and enqueue an ad load for the current Unity activity under elementId. They
 * pass the launcher a format code 0 to 3 and wrap text in a TokenHolder.
 */
package billboard

import app.mediation.adapter.NativeImpression
import app.ads.AdapterListener
import android.app.Activity
import android.util.Log
import dispatch.getMediatorComponent
import com.unity3d.player.UnityPlayer
import app.inapp.NotificationParams
import ir.tapsell.mediation.core.internal.TapsellException
import kotlin.jvm.internal.Lambda
import app.metrix.logging.DebugLogger
import app.mediation.MediationRegistry
import mediator.AdLoadLauncher
import mediator.ComponentProvider as MediatorComponent
import mediator.TokenHolder
import app.billboard.support.BillboardUtils

/**
 * elementId is the lookup key for the impression and the queue key for the ad load; text is the
 * clicked payload, the failure reason or the token, depending on kind.
 */
class BillboardActionTask(
    val elementId: String,
    val text: String?,
    val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> DebugLogger.debug(
                "Billboard", "Webview ad element was clicked.",
                "ElementId" to elementId,
                "OnClick" to text
            )

            1 -> {
                val adapter = MediationRegistry.getInitializer(AdapterListener::class.java)
                // A missing adapter is only logged here; the separate check below then skips the
                // notification.
                if (adapter == null) {
                    Log.e(
                        "Tapsell", "Unable to notify native ad impression failure.",
                        TapsellException("Unable to obtain the Tapsell Legacy adapter component. This probably means that the Tapsell initialization has failed.")
                    )
                }
                if (adapter != null) {
                    // The store is created on first use and kept in BillboardUtils, so later kind
                    // 1 tasks reuse the same instance and its items.
                    if (BillboardUtils.attributionStore == null) BillboardUtils.attributionStore =
                        NotificationParams(26)
                    val store = BillboardUtils.attributionStore!!
                    // A null text is replaced here so onFailed is never handed null.
                    val reason = text ?: ""
                    // If no impression is stored under elementId, the lookup yields null and no
                    // failure is reported.
                    val impression = (store.items as LinkedHashMap<*, *>)[elementId] as NativeImpression?
                    impression?.onFailed(reason)
                }
            }

            2 -> {
                // When no component is available, getMediatorComponent returns null and this kind
                // does nothing further.
                val component = getMediatorComponent("Unable to request for app open ad.")
                if (component != null) {
                    val mediator = component as MediatorComponent
                    val taskManager = mediator.taskManager
                    mediator.unityGateway()
                    val activity: Activity = UnityPlayer.currentActivity
                    // The launcher gets the same task manager that queues it, plus format code 0
                    // for app open.
                    taskManager.enqueue(
                        elementId, AdLoadLauncher(
                            taskManager, elementId, activity, TokenHolder(text), 0
                        )
                    )
                }
            }

            3 -> {
                val component = getMediatorComponent("Unable to request for interstitial ad.")
                if (component != null) {
                    val mediator = component as MediatorComponent
                    val taskManager = mediator.taskManager
                    mediator.unityGateway()
                    val activity: Activity = UnityPlayer.currentActivity
                    // Same flow as the app open branch, with format code 1.
                    taskManager.enqueue(
                        elementId, AdLoadLauncher(
                            taskManager, elementId, activity, TokenHolder(text), 1
                        )
                    )
                }
            }

            4 -> {
                val component = getMediatorComponent("Unable to request for native ad.")
                if (component != null) {
                    val mediator = component as MediatorComponent
                    val taskManager = mediator.taskManager
                    mediator.unityGateway()
                    val activity: Activity = UnityPlayer.currentActivity
                    // Same flow again, with format code 2.
                    taskManager.enqueue(
                        elementId, AdLoadLauncher(
                            taskManager, elementId, activity, TokenHolder(text), 2
                        )
                    )
                }
            }

            else -> {
                // Every kind other than 0 to 4 lands here, for example 5 or -1, and requests with
                // format code 3.
                val component = getMediatorComponent("Unable to request for rewarded ad.")
                if (component != null) {
                    val mediator = component as MediatorComponent
                    val taskManager = mediator.taskManager
                    mediator.unityGateway()
                    val activity: Activity = UnityPlayer.currentActivity
                    taskManager.enqueue(
                        elementId, AdLoadLauncher(
                            taskManager, elementId, activity, TokenHolder(text), 3
                        )
                    )
                }
            }
        }
    }

}
