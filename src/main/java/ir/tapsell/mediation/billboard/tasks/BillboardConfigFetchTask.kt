/*
 * Background task that fetches the billboard configuration and returns whatever outcome the config
 * provider's fetch produces, so the task scheduler acts on that result.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import billboard.ShapeListener
import config.BillboardConfigProvider
import app.bridge.Errors
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.mediation.MediationRegistry
import scheduler.Outcome

class BillboardConfigFetchTask(appContext: Context, workerParams: WorkerParameters) :
    CoroutineTapsellTask("BillboardConfigFetch", appContext, workerParams) {

    /**
     * Runs only when the billboard component is registered; otherwise it reports the error and
     * returns FAILURE without fetching.
     */
    override suspend fun execute(): Outcome {
        if (MediationRegistry.getInitializer(ShapeListener::class.java) == null) {
            Errors.throwTapsell("Error trying to retrieve billboard instance in config fetch task")
            return Outcome.FAILURE
        }

        val billboardConfigProvider = BillboardConfigProvider.getInstance()
        // The provider's outcome is passed straight back, so any retry or failure decision for
        // this task comes from the fetch itself.
        return billboardConfigProvider.fetch()
    }

}
