/*
 * Turns ad outcomes into report work, chosen by kind. Kinds 0 and 1 enqueue a delayed
 * REPORT_POSTER task on the report adapter factory. Kind 2 turns a RequestResult into a Fill
 * report, and any other kind turns a RefillInfo into a Refill report. Fill and Refill reports are
 * stored with addReport.
 */
package mediator

import app.dispatch.getUserId
import errors.AdNetworkErrors
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportStore
import app.time.DurationFormatter

internal class ReportAction(
    private val reporter: ReportStore,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0, 1 -> {
                o as Boolean
                val a = TaskType.REPORT_POSTER
                reporter.reportAdapterFactory.enqueueDelayed(a)
            }

            2 -> {
                o as RequestResult
                val b = o.staticInfo
                val c = b.id
                val d = b.zoneId
                val e = b.sdkConfigId
                val f = b.connectionType
                val g = o.filledNetwork
                val h = o.filledSubNetwork
                val i = o.responseLatency
                val j = b.waterfallId
                val k = o.waterfallResult
                val l = reporter.clockSource.getDeviceTimeInfo()
                // A fill report takes its ids, config and waterfall id from the result's
                // staticInfo. Latency and waterfall outcome come from the result itself, and
                // FILLED or FAILURE comes from its filled flag.
                val m = if (o.filled) {
                    FillResult.FILLED
                } else {
                    FillResult.FAILURE
                }
                val n = Report.Fill(c, d, e, f, g, h, i, j, k, m, l)
                reporter.addReport(n)
            }

            else -> {
                o as RefillInfo
                val b = o.requestId
                val c = o.zoneId
                // A refill report carries no measured latency or error: latency is built from 0
                // and the error is always EMPTY. The user id comes from reporter.limits.
                val d = reporter.limits.getUserId()
                val e = o.connectionType
                val f = o.filledNetwork
                val g = o.filledSubNetwork
                val h = DurationFormatter.toTime(0L)
                val i = AdNetworkErrors.EMPTY
                val j = if (o.filled) {
                    FillResult.FILLED
                } else {
                    FillResult.FAILURE
                }
                val k = reporter.clockSource.getDeviceTimeInfo()
                val l = Report.Refill(b, c, d, e, f, g, h, i, j, k)
                reporter.addReport(l)
            }
        }
    }
}
