/*
 * Worker that posts queued billboard callback reports to the tracking API in chunks. It reads the
 * stored reports and splits them by a configured chunk count, which defaults to 300. It then sends
 * each chunk through the dispatcher with its own success and error handlers. A CompletionCounter
 * sized to the number of chunks tracks them, and a ReportCallback holding multiHolder is attached
 * to run once every chunk is recorded as done.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import billboard.IndexCallback
import billboard.MoshiAdapterRegistration
import com.google.firebase.messaging.a0_2
import billboard.ReportCallback
import billboard.ShapeListener
import app.dispatch.CallResultCallback as SwitchLambda
import billboard.TrackingApi
import billboard.UiTask
import collections.ListUtils
import app.dispatch.DragHelperCallback as CallDispatcher
import app.dispatch.MultiHolder
import app.bridge.Errors
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import app.lambda.SwitchLambda as SwitchFunction
import app.logging.AppLogger
import app.mediation.MediationRegistry
import app.billboard.support.BillboardUtils
import sync.CompletionCounter

internal class CallbackReportPosterTask(appContext: Context, workerParams: WorkerParameters) :
    BasicTapsellTask("BillboardCallbackReporter", appContext, workerParams) {

    override fun doWork(multiHolder: MultiHolder) {
        if (MediationRegistry.getInitializer(ShapeListener::class.java) == null) {
            Errors.throwTapsell("Error trying to retrieve billboard instance in callback reporter task")
            return
        }

        val reporter = BillboardUtils.getBillboardConfig()
        val reports = reporter.store as List<ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport>
        // With no stored reports, the work is completed at once and no request is sent.
        if (reports.isEmpty()) {
            multiHolder.taskComplete()
            return
        }

        val chunkSize = (reporter.config as MoshiAdapterRegistration).getInt(300, "callbackReportRequestChunkCount")
        val chunks = ListUtils.chunk(chunkSize, reports)
        val size = chunks.size
        val counter = CompletionCounter(size)
        // taskComplete is called directly only in the empty case above. For non-empty input,
        // completion goes through this callback.
        val onAllComplete = ReportCallback(0, multiHolder)
        // Completes right away when every chunk is already done, otherwise waits for the counter
        if (counter.completed.size == size) {
            onAllComplete.invoke(counter.result)
        } else {
            counter.listeners.add(onAllComplete)
        }

        chunks.forEachIndexed { chunkIndex, chunk ->
            val onSuccess = UiTask(reporter, chunk, counter, chunkIndex, 0)
            val onError = IndexCallback(counter, chunkIndex, 0)

            AppLogger.logDebug(
                "Billboard", "Event", "Sending callback reports",
                "Count" to chunk.size,
                "Reports" to chunk
            )

            val courier = reporter.messaging as a0_2
            val responseHandler = SwitchFunction(chunk, 7, onSuccess)
            val errorHandler = SwitchLambda(onError, 7)
            CallDispatcher.enqueue(
                (courier.e as TrackingApi).reportCallbacks(chunk),
                SwitchLambda(responseHandler, 12),
                errorHandler
            )
        }
    }

}
