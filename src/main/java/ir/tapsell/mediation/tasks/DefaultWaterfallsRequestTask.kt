/*
 * Requests the default waterfalls for the app in the background. The work is asynchronous: doWork
 * only enqueues a call built from the app id, connection type, operator name and default params.
 * The callbacks finish the MultiHolder later, with runTask on a reply and fail on an error.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.mediation.MediationRegistry
import app.dispatch.DragHelperCallback
import app.dispatch.MultiHolder
import app.bridge.DispatchAdapter
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.WaterfallRequest
import app.mediation.listener.AdEventListener
import app.logging.AppLogger
import mediator.AdNetworkConfigRepository
import app.util3.SdkHelper

class DefaultWaterfallsRequestTask(
    appContext: Context,
    workerParams: WorkerParameters
) : BasicTapsellTask("DefaultWaterfallsRequest", appContext, workerParams) {

    override fun doWork(holder: MultiHolder) {
        MediationRegistry.getInitializer(AdEventListener::class.java)
            ?: DispatchAdapter.throwTapsell("Error trying to retrieve Mediator instance in default waterfalls request task")

        val networkManager = SdkHelper.getSdkComponent()
        AppLogger.trace("Mediator", "Waterfall", "Requesting for default waterfall")

        val repository = networkManager.deferreds as AdNetworkConfigRepository
        // The reply body is not read, so any answer, even a null one, completes the task.
        val onWaterfallsReceived: (Any?) -> Unit = { holder.runTask() }
        val onError: (Throwable) -> Unit = { holder.fail(it) }
        val api = repository.apiService
        val appId = MediationRegistry.getAppId()
        val deviceInfo = repository.deviceInfo
        // The operator name is optional; any failure while reading it is ignored
        val networkOperatorName = try {
            deviceInfo.telephonyManager?.networkOperatorName
        } catch (e: Throwable) {
            null
        }
        // The connection type is sent by its enum name, not by its ordinal.
        val connectionType = repository.networkInfo.connectionType.name
        // Only the default params are sent here, while the zone waterfall update task also adds
        // params from its own request.
        val params = ExtraParams(repository.defaultParams)
        DragHelperCallback.enqueue(
            api.getDefaultWaterfalls(
                appId,
                WaterfallRequest(connectionType, networkOperatorName, extraParams = params)
            ),
            { onWaterfallsReceived(it) },
            onError
        )
    }
}
