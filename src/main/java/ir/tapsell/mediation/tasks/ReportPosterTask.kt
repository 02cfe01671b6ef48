/*
 * Posts pending mediation reports in chunks and finishes the task once every chunk has an answer.
 * A ChunkCollector sized to the number of chunks counts completions, and the callback registered
 * with it calls runTask on the holder. Each chunk is sent with clock and time-zone details and the
 * app id. Only a successful post removes its reports from the pending list, and a failed chunk
 * stays queued for a later run but still counts as complete.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import batching.ChunkCollector
import app.mediation.MediationRegistry
import app.dispatch.DragHelperCallback
import app.dispatch.MultiHolder
import app.time.DurationFormatter
import app.bridge.DispatchAdapter
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import app.mediation.listener.AdEventListener
import app.logging.AppLogger

class ReportPosterTask(
    appContext: Context,
    workerParams: WorkerParameters
) : BasicTapsellTask("Report", appContext, workerParams) {

    override fun doWork(holder: MultiHolder) {
        MediationRegistry.getInitializer(AdEventListener::class.java)
            ?: DispatchAdapter.throwTapsell("Error trying to retrieve Mediator instance in report task")
        val reporter = DragHelperCallback.getReportManager()
        val pendingReports = reporter.pendingReports
        val privacySource = reporter.clockSource

        if (pendingReports.isEmpty()) {
            // No reports
            holder.runTask()
            return
        }

        // If this value is 5, then 12 pending reports become chunks of 5, 5 and 2, so the
        // collector waits for 3 completions; a value of zero or less makes chunked throw
        // IllegalArgumentException.
        val chunkCount = reporter.limits.getInt(5, "mediationReportRequestChunkCount")
        val reportChunks = pendingReports.chunked(chunkCount)
        val batchHandler = ChunkCollector(reportChunks.size)
        // Finish the task once every chunk has been answered
        val onCombined: (Any?) -> Unit = { holder.runTask() }
        // The callback runs at once if all chunks are already complete, and otherwise it waits in
        // the collector's list.
        if (batchHandler.completedChunks.size == reportChunks.size) {
            onCombined(batchHandler.result)
        } else {
            batchHandler.callbacks.add(onCombined)
        }
        reportChunks.forEachIndexed { index, chunk ->
            val chunkIndex = index
            val successCallback = { _: Any? ->
                reporter.pendingReports.removeAll(chunk)
                batchHandler.complete(chunkIndex)
            }
            // Errors complete the chunk too, so one failed post cannot keep the task from
            // finishing.
            val errorCallback = { _: Throwable -> batchHandler.complete(chunkIndex) }

            val typeReportsCount = chunk.groupBy { it::class.simpleName }.mapValues { it.value.size }
            val size = reporter.bodyMapper.toJson(chunk).length
            AppLogger.debug(
                "Mediator", "Report", "Sending reports",
                "Count" to typeReportsCount,
                "Reports" to chunk,
                "Size" to size
            )
            val reportStorage = reporter.reportStorage
            // The clock values are read again for each chunk.
            val serverTime = privacySource.clockInfo.serverTime
            val deviceTime = privacySource.clockInfo.deviceTime
            val timeZone = privacySource.clockInfo.timeZone
            val autoTime = privacySource.clockInfo.autoTime
            val autoTimeZone = privacySource.clockInfo.autoTimeZone
            val appId = MediationRegistry.getAppId()
            DragHelperCallback.enqueue(
                reportStorage.apiService.postReports(
                    DurationFormatter.current(),
                    serverTime,
                    deviceTime,
                    timeZone,
                    autoTime,
                    autoTimeZone,
                    appId,
                    chunk
                ),
                { successCallback(it) },
                { errorCallback(it) })
        }
    }
}
