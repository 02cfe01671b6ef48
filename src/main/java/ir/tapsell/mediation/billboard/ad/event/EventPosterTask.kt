package ir.tapsell.mediation.billboard.ad.event

import ads.AdManagerHolder
import android.content.Context
import android.support.v4.media.session.b_2
import androidx.work.WorkerParameters
import billboard.AdController
import components.EventStore
import billboard.ShapeListener
import app.bridge.DispatchAdapter
import app.dispatch.DragHelperCallback
import billboard.postEventsInstance
import app.time.DurationFormatter
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.mediation.DependencyContainer
import app.mediation.MediationRegistry
import scheduler.Outcome as TaskResult
import app.support.SdkHelpers
import app.util3.SdkHelper

internal class EventPosterTask(
    context: Context,
    params: WorkerParameters
) : CoroutineTapsellTask("BillboardEventPoster", context, params) {
    /**
     * Returns FAILURE when no billboard initializer is registered or when posting fails, and
     * SUCCESS otherwise.
     */
    override suspend fun execute(): TaskResult {
        // Events can only be posted once the billboard module is registered
        if (MediationRegistry.getInitializer(ShapeListener::class.java) == null) {
            // Reports the error and returns without posting.
            DispatchAdapter.throwTapsell<Unit>("Error trying to retrieve billboard instance in event poster task")
            return TaskResult.FAILURE
        }

        // Create the shared instances on first use
        DurationFormatter.postEventsInstance = DurationFormatter.postEventsInstance ?: AdManagerHolder(
            AdController.eventQueue().store as EventStore,
            AdController.client(),
            AdController.configStore()
        )
            .also { DurationFormatter.postEventsInstance = it }
        // The holder is built only on the first run and then reused, and so is the scheduler store
        // it wraps.
        postEventsUseCase = DurationFormatter.postEventsInstance!!
        return when (postEventsUseCase.postEvents().isFailure) {
            true -> TaskResult.FAILURE
            false -> TaskResult.SUCCESS
        }
    }

    /**
     * Assigned in execute before its first use.
     */
    private lateinit var postEventsUseCase: AdManagerHolder
}
