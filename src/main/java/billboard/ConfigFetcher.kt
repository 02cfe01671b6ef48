package billboard

import app.logging.AppLogger
import app.mediation.EventCounters
import app.mediation.PersistentMap
import com.google.firebase.messaging.a0_2
import app.userid.UserIdProvider
import scheduler.Outcome as TaskResult
import scheduler.TaskScheduler

class ConfigFetcher(
    val configStore: TaskScheduler,
    val pushClient: a0_2,
    val crashLogger: BillboardConfigStore,
    val configCache: EventCounters,
    val tracker: UserIdProvider,
) {
    /** The config store and the scheduler under the names the billboard initializer reads. */
    val config: BillboardConfigStore get() = crashLogger

    val taskScheduler: TaskScheduler get() = configStore

    /** The app's foreground transitions: a config fetch runs each time the app opens. */
    val lifecycle: AppLifecycle by lazy {
        AppLifecycle((android.support.v4.media.session.b_2.a_4 as app.mediation.DependencyContainer).context.applicationContext as android.app.Application)
    }

    /** Schedules the periodic config fetch when "configUpdateEnabled" is set, else cancels it. */
    fun scheduleConfigCaptureTaskIfEnabled() {
        app.billboard.ConfigFetchFunction(0, this, ConfigFetcher::class.java, "scheduleConfigCaptureTaskIfEnabled",
            "scheduleConfigCaptureTaskIfEnabled()V", 0, 3).invoke()
    }

    /**
     * Returns SUCCESS only after the config has been stored and saved. Any failure returns RETRY
     * so the scheduler runs this again.
     */
    suspend fun fetchConfig(): TaskResult {
        return pushClient.i().fold({ config ->
            AppLogger.instance.debug(
                "Billboard",
                "New Billboard config was retrieved successfully.",
                "Config" to config,
            )
            // New values merge into the existing map, so keys missing from this config keep their
            // old values. Saving comes after the merge so the stored copy matches.
            (crashLogger.reporter as PersistentMap).putAll(config)
            (crashLogger.reporter as PersistentMap).moshiProvider.persist()
            crashLogger.changes.notifyChanged()
            TaskResult.SUCCESS
        }, { throwable ->
            AppLogger.instance.warn(
                "Billboard",
                "Failure trying to get Billboard config. Scheduling a retry.",
                throwable,
            )
            TaskResult.RETRY
        })
    }
}
