package app.signin.service

import app.sentry.SentryConfig
import app.sentry.SentryReportScheduler
import app.singleton.ComponentDeferredSource
import app.singleton.Provider
import scheduler.TaskScheduler

/** The Sentry report's scheduler, from the settings and the task scheduler its sources give. */
class ServiceTaskFactory(private val settings: Any?, private val scheduler: Any?) : Provider<Any?> {
    override fun get(): Any? = SentryReportScheduler(
        (settings as ComponentDeferredSource).get() as SentryConfig,
        (scheduler as ComponentDeferredSource).get() as TaskScheduler,
    )
}
