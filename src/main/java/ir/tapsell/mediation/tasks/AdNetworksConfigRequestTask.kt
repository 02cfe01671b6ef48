/*
 * Runs as a background task that fetches ad network configs and stores them as the enabled set. On
 * success the enabled list is replaced whole, and it is applied only if no configs are current
 * yet. On failure the task asks for a retry only in that same empty state; otherwise it still
 * reports success.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.mediation.MediationRegistry
import app.bridge.DispatchAdapter
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.mediation.listener.AdEventListener
import app.di.InstanceHolder as ServiceLocator
import app.logging.AppLogger
import mediator.AdNetworkConfigRepository
import mediator.AdNetworkSetup
import app.billboard.support.BillboardUtils
import scheduler.Outcome as TaskResult

class AdNetworksConfigRequestTask(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineTapsellTask("AdNetworksConfigRequest", appContext, workerParams) {

    lateinit var networkCourier: AdNetworkConfigRepository
    lateinit var adNetworkConfigProvider: AdNetworkSetup

    override suspend fun execute(): TaskResult {
        MediationRegistry.getInitializer(AdEventListener::class.java)
            ?: DispatchAdapter.throwTapsell("Error trying to retrieve Mediator instance in adNetworks config request task")
        networkCourier = BillboardUtils.getSessionManager()
        adNetworkConfigProvider = ServiceLocator.adNetworkSetup()

        val result = networkCourier.fetchAdNetworkConfigs()
        result.onSuccess { adNetworksConfig ->
            adNetworkConfigProvider.enabledAdNetworks.run {
                clear()
                addAll(adNetworksConfig)

                // The list is applied only the first time, and later fetches just refresh the
                // enabled list.
                if (adNetworkConfigProvider.currentConfigs.isEmpty()) {
                    adNetworkConfigProvider.applyEnabledAdNetworks(this)
                }
            }
        }.onFailure {
            AppLogger.error("Mediator", "Error trying to fetch adNetworks config", it)

            if (adNetworkConfigProvider.currentConfigs.isEmpty()) {
                // This return leaves execute itself, which compiles because onFailure is inline.
                return TaskResult.RETRY
            }
        }
        return TaskResult.SUCCESS
    }
}
