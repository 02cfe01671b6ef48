/*
 * Refreshes the waterfall of one ad zone in the background. It needs zone_id and request_id in its
 * input data and optionally parses request_params. It then enqueues an update call that carries
 * the connection type, operator name, privacy settings and the merged params. A non-null reply is
 * stored in the waterfall cache for that zone and releases the callbacks waiting on it, and then
 * the holder completes; an error fails the holder.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.mediation.MediationRegistry
import app.dispatch.DragHelperCallback
import app.dispatch.MultiHolder
import app.bridge.DispatchAdapter
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.network.model.WaterfallRequest
import app.mediation.listener.AdEventListener
import mediator.AdNetworkConfigRepository
import mediator.WaterfallFetchHandler
import billboard.DispatchLambda
import app.mediation.PersistentMap
import util.CallbackList
import install.InstallerCheck as PrivacyConfig
import app.util3.SdkHelper

class WaterfallUpdateTask(
    appContext: Context,
    workerParams: WorkerParameters
) : BasicTapsellTask("WaterfallUpdate", appContext, workerParams) {

    override fun doWork(holder: MultiHolder) {
        MediationRegistry.getInitializer(AdEventListener::class.java)
            ?: DispatchAdapter.throwTapsell("Error trying to retrieve Mediator instance in waterfall update task")

        val inputValues = inputData
        val preferences = inputData
        val zoneId = inputValues.getString("zone_id")
        // Whatever throwTapsell does, doWork goes no further here, so no request is sent.
        if (zoneId == null) {
            DispatchAdapter.throwTapsell<Unit>("No zoneId was provided for waterfall update task")
            return
        }
        val requestId = preferences.getString("request_id")
        if (requestId == null) {
            DispatchAdapter.throwTapsell<Unit>("No requestId was provided for waterfall update task")
            return
        }
        val networkManager = SdkHelper.getSdkComponent()
        // Request params arrive as "key=value" pairs separated by commas
        val requestParams = preferences.getString("request_params")?.run {
            val map: Map<String, String>?
            val mapPair = try {
                // The literal "{}" means no params and gives an empty map, and an absent key makes
                // requestParams null.
                if (this != "{}")
                    // For example, "a=1,b=2" gives {a=1, b=2}; with a repeated key the later value
                    // wins, and an entry without "=" fails the destructuring and is rethrown as
                    // TapsellException.
                    split(",").associate {
                        val (key, value) = it.split(
                            "="
                        )
                        key to value
                    } else emptyMap()
            } catch (e: Exception) {
                throw TapsellException("Invalid request params for $this: ${e.localizedMessage}")
            }
            map = mapPair
            map
        }

        val mediator = networkManager.deferreds as AdNetworkConfigRepository
        // The reply (DispatchLambda kind 8) goes into the waterfall cache under its zone, then
        // the requests waiting for that zone (CallbackAction kind 10) run.
        val onWaterfallUpdated: (Any?) -> Unit = update@{
            // A successful answer without a body fails the task, so nothing waits for it.
            if (it == null) return@update holder.fail(IllegalStateException("Empty waterfall response"))
            DispatchLambda(WaterfallFetchHandler { waterfall ->
                (networkManager.seventh as PersistentMap)[zoneId] = waterfall
                (networkManager.first as MutableMap<String, CallbackList>).remove(zoneId)?.forEach { it() }
            }, 8, zoneId, mediator).invoke(it)
            // runTask comes after the DispatchLambda invocation, so the task is marked done only
            // after the reply has been handed over.
            holder.runTask()
        }
        val onError: (Throwable) -> Unit = { holder.fail(it) }
        val api = mediator.apiService
        val appId = MediationRegistry.getAppId()
        val deviceInfo = mediator.deviceInfo
        val networkOperatorName = try {
            deviceInfo.telephonyManager?.networkOperatorName
        } catch (e: Throwable) {
            null
        }
        val connectionType = mediator.networkInfo.connectionType.name
        val params = ExtraParams(mediator.defaultParams, requestParams)
        // These settings come from the PrivacyConfig state, enabled flag and installer, and the
        // default waterfall request does not send them.
        val settings = PrivacySettings(
            PrivacyConfig.state,
            PrivacyConfig.enabled,
            PrivacyConfig.installer
        )
        DragHelperCallback.enqueue(
            api.updateWaterfall(
                appId, requestId, zoneId,
                WaterfallRequest(connectionType, networkOperatorName, settings, params)
            ),
            { onWaterfallUpdated(it) },
            onError
        )
    }
}
