package app.metrix.task

import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.device.Duration
import java.util.concurrent.TimeUnit

/**
 * The SDK's background task scheduler: runs a task's worker once through WorkManager, under the
 * task's unique name, with its input data, delay, backoff and attempt limit.
 */
class WorkScheduler(private val context: Context) {

    fun schedule(task: BaseTask, data: Data?, delay: Duration?) {
        val name = task.getUniqueName() ?: task.getTaskClass().java.name
        val input = Data.Builder()
        if (data != null) input.putAll(data)
        input.putString(KEY_TASK_NAME, name)
        input.putInt(KEY_MAX_ATTEMPTS, task.getMaxAttempts())
        @Suppress("UNCHECKED_CAST")
        val builder = OneTimeWorkRequest.Builder(task.getTaskClass().java as Class<out ListenableWorker>)
            .setInputData(input.build())
        delay?.let { builder.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        // The tasks' getInitialDelay is their backoff delay (read from their *_backoff_delay settings).
        val backoffMillis = task.getInitialDelay()?.toMillis() ?: TimeUnit.SECONDS.toMillis(BACKOFF_DELAY_SECONDS)
        task.getBackoffPolicy()?.let { builder.setBackoffCriteria(it, backoffMillis, TimeUnit.MILLISECONDS) }
        val policy = when (task.getWorkPolicy()) {
            ExistingPeriodicWorkPolicy.KEEP -> ExistingWorkPolicy.KEEP
            else -> ExistingWorkPolicy.REPLACE
        }
        workManager().enqueueUniqueWork(name, policy, builder.build())
    }

    fun schedule(task: BaseTask) = schedule(task, null, null)

    fun cancel(task: BaseTask) {
        task.getUniqueName()?.let { workManager().cancelUniqueWork(it) }
    }

    private fun workManager(): WorkManager {
        if (!WorkManager.isInitialized()) {
            // Through androidx.startup, so that its provider, created after this SDK's, finds
            // WorkManager's initializer done instead of initializing it a second time.
            androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        }
        return WorkManager.getInstance(context)
    }

    companion object {
        const val KEY_TASK_NAME = "%task_name"
        const val KEY_MAX_ATTEMPTS = "%max_attempts_count"
        const val BACKOFF_DELAY_SECONDS = 10L
    }
}
