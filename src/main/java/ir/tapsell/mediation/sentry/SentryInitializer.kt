/*
 * Sets up the Sentry reporting parts on top of the Core component. It fetches Core from
 * MediationRegistry, builds SentryComponents from it, and pulls the reporter, scheduler and log
 * appender out of the component's providers into the three lateinit fields. It then registers the
 * components under "Sentry" and hands itself to a TaskRunner through
 * ExecutorHelpers.executeComputation.
 */
package ir.tapsell.mediation.sentry

import android.content.Context
import app.di.CoreComponent
import component.AdapterInitializerBase
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.sdk.DelegateAccessor
import app.mediation.ExecutorHelpers
import app.mediation.MediationRegistry
import app.sentry.PendingEvents
import app.sentry.SentryAppender
import app.sentry.SentryComponents
import app.sentry.SentryConfig
import app.sentry.SentryEventReporter
import app.sentry.SentryReportScheduler
import app.tasks2.TaskRunner

class SentryInitializer : AdapterInitializerBase() {

    /**
     * These stay unset until initialize runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkCourier: SentryEventReporter
    lateinit var schedulingController: SentryReportScheduler
    lateinit var sentryLogHandler: SentryAppender

    @Throws(ComponentNotAvailableException::class)
    override fun initialize(context: Context) {
        // Core must already be registered; otherwise initialization stops here with
        // ComponentNotAvailableException and no field is assigned.
        val coreComponent: CoreComponent =
            MediationRegistry.getInitializer(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException(
                    "Could not obtain Tapsell component Core"
                )
        val component = SentryComponents(coreComponent)
        // Each provider result is cast to its concrete type, so a provider yielding another type
        // fails with ClassCastException.
        networkCourier = component.sinkProvider.get() as SentryEventReporter
        val reporterConfig = component.reporterProvider.get() as SentryConfig
        val taskScheduler = (coreComponent as app.mediation.DependencyContainer).dataSource
        DelegateAccessor.requireNonNullReturn(taskScheduler)
        val eventStore = component.storeProvider.get() as PendingEvents
        sentryLogHandler = SentryAppender(reporterConfig, taskScheduler, eventStore)
        schedulingController = component.taskProvider.get() as SentryReportScheduler

        MediationRegistry.register(
            "Sentry",
            SentryComponents::class.java,
            component
        )
        // Runs last, after all three fields are set and the components are registered.
        ExecutorHelpers.executeComputation(TaskRunner(this, 1))
    }
}
