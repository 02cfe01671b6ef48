package mediator

import ir.tapsell.mediation.report.ReportStore
import ir.tapsell.mediation.sentry.SentryReporter
import snapshot.StorageSnapshotSource

/**
 * The mediation's data that each Sentry report carries: the ad reports still waiting to be sent
 * and the proxies in use. MultiTaskLambda 17 builds it once and adds it to the Sentry reporter's
 * collectors.
 */
class MediationReportsStorage(
    @JvmField val sentry: SentryReporter,
    @JvmField val reportManager: ReportStore,
    @JvmField val proxySelector: MediatorProxySelector,
) : StorageSnapshotSource {
    override fun getSessionCount(): Map<String, Any> = mapOf(
        "Pending Mediation Reports" to reportManager.pendingReports.size,
        "Mediator Proxies" to (proxySelector.proxies?.toString() ?: "[]"),
    )
}
