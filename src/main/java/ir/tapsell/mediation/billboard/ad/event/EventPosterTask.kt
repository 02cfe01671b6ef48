package ir.tapsell.mediation.billboard.ad.event

import ads.AdManagerHolder
import android.content.Context
import android.support.v4.media.session.b_2
import androidx.work.WorkerParameters
import billboard.MoshiAdapterRegistration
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
     * Throws a TapsellException when no billboard initializer is registered; returns FAILURE when
     * posting fails, and SUCCESS otherwise.
     */
    override suspend fun execute(): TaskResult {
        // Events can only be posted once the billboard module is registered
        if (MediationRegistry.getInitializer(ShapeListener::class.java) == null) {
            // Throws the error, so nothing is posted.
            DispatchAdapter.throwTapsell<Unit>("Error trying to retrieve billboard instance in event poster task")
            return TaskResult.FAILURE
        }

        // Create the shared instances on first use
        DurationFormatter.postEventsInstance = DurationFormatter.postEventsInstance ?: AdManagerHolder(
            SdkHelpers.getBillboardManager(),
            SdkHelper.getTapsellSdkInstance(),
            DragHelperCallback.scheduler ?: MoshiAdapterRegistration(
                "billboard-config",
                (b_2.a_4 as DependencyContainer).createSettingsStore(),
                (b_2.a_4 as DependencyContainer).getMoshi()
            ).also { DragHelperCallback.scheduler = it }
        )
            .also { DurationFormatter.postEventsInstance = it }
        // The poster is built on the first run and then reused. It posts the billboard manager's
        // stored events through the billboard client, in chunks that the billboard config sizes.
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
