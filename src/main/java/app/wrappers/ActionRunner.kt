/*
 * Runs one of five deferred actions chosen by kind, casting arg to the type that branch needs and
 * reading intArg as a parameter index, a pixel height, a session number or a result code. Kind 0
 * returns a value parameter, kind 1 resizes an in-app message web view and its container, kind 2
 * forwards a session number, and kind 3 handles an install-referrer result and then closes the
 * client. Any other kind posts a banner UI task for the current Unity activity. Passing an arg of
 * the wrong type for the kind throws ClassCastException.
 */
package app.wrappers

import android.app.Activity
import android.os.RemoteException
import app.device.Duration
import app.inapp.tasks.InAppMessageState
import app.mediation.ExecutorHelpers
import billboard.UiTask
import app.dispatch.DragHelperCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.unity3d.player.UnityPlayer
import ir.dorravo.referrer.ReferrerData
import app.metrix.logging.Logger
import mediator.ComponentProvider
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

// One lambda class shared by several call sites; [kind] selects which action runs.
class ActionRunner(
    val intArg: Int,
    val arg: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Same fields as the primary constructor, with the argument order swapped so callers can pass
     * arg first.
     */
    constructor(arg: Any?, intArg: Int, kind: Int) : this(intArg, arg, kind)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val fn = arg as CallableMemberDescriptor
                // intArg is a zero-based position in the parameter list, so an index outside the
                // list throws instead of returning null.
                fn.valueParameters[intArg]
            }
            1 -> {
                val msg = arg as InAppMessageState
                val webView = msg.webView
                // With no web view, the branch only logs and returns Unit without touching any
                // layout.
                if (webView == null) {
                    Logger.log(
                        "InAppMessageView",
                        "WebView height update skipped, new height will be used once it is displayed."
                    )
                } else {
                    val params = webView.getLayoutParams()
                    if (params == null) {
                        Logger.log(
                            "InAppMessageView",
                            "WebView height update skipped because of null layoutParams, new height will be used once it is displayed."
                        )
                    } else {
                        // Changed params are set back on the view because editing them in place
                        // does not request a new layout.
                        params.height = intArg
                        webView.setLayoutParams(params)
                        val container = msg.container
                        if (container != null) {
                            // The container gets fresh params built for the same height, so intArg
                            // 300 sets both the web view and its container to 300.
                            val newParams = msg.buildParams(intArg)
                            container.layoutParams = newParams
                        }
                    }
                }
                Unit
            }
            2 -> {
                val listener = arg as ir.dorravo.analytics.SessionNumberListener
                listener.onSessionNumberChanged(intArg)
                Unit
            }
            3 -> {
                val fetcher = arg as ir.dorravo.referrer.d_2
                val clientLazy = fetcher.e
                // Codes 0, 1 and 2 match the install referrer library's OK, SERVICE_UNAVAILABLE
                // and FEATURE_NOT_SUPPORTED responses, and any other code only reaches the
                // disconnect below.
                when (intArg) {
                    0 -> {
                        var details: ReferrerDetails? = null
                        try {
                            val client = clientLazy.value as InstallReferrerClient
                            details = client.getInstallReferrer()
                        } catch (ignored: RemoteException) {
                            // On a RemoteException, details stays null, so no ReferrerData is
                            // built.
                            fetcher.t()
                        }
                        if (details != null) {
                            // Both timestamps are in whole seconds, so 120 becomes Duration(120,
                            // SECONDS).
                            fetcher.d(
                                ReferrerData(
                                    true,
                                    ir.dorravo.b_2.GOOGLE_PLAY.name,
                                    Duration(details.getInstallBeginTimestampSeconds(), TimeUnit.SECONDS),
                                    Duration(details.getReferrerClickTimestampSeconds(), TimeUnit.SECONDS),
                                    details.getInstallReferrer()
                                )
                            )
                        }
                    }
                    1 -> {
                        fetcher.t()
                    }
                    2 -> {
                        fetcher.j()
                    }
                }
                // Runs for every code, including after an exception, so the connection is closed
                // once the result is handled.
                val client = clientLazy.value as InstallReferrerClient
                client.endConnection()
                Unit
            }
            else -> {
                // If no mediator component is found, no banner task is posted and the branch
                // returns Unit.
                val provider = DragHelperCallback.getMediatorComponent("Unable to show banner ad.")
                if (provider != null) {
                    val adId = arg as String
                    (provider as ComponentProvider).getUnityGateway()
                    // The activity is read when the action runs, not when the lambda was built.
                    val activity: Activity = UnityPlayer.currentActivity
                    ExecutorHelpers.executeUi(
                        UiTask(activity, intArg, provider, adId)
                    )
                }
                Unit
            }
        }
    }
}
