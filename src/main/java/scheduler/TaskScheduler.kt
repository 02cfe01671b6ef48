/*
 * Turns ReportTask descriptions into WorkManager work requests and hands them to the EventCounters
 * executor. Both companion enqueue methods build the same network constraints, backoff and input
 * data on an a0_2 builder. They then post the final enqueue call on the executor's dispatcher
 * instead of running it inline. Periodic work also compares the task's repeat interval with the
 * value stored in intervals, so a changed interval turns the default KEEP policy into UPDATE. The
 * instance methods and aliases only pick arguments and forward to these two.
 */
package scheduler

import android.content.Context
import android.net.NetworkRequest
import android.os.Build
import app.mediation.EventCounters
import app.mediation.SettingsStore
import app.time.DurationFormatter
import java.util.Collections
import app.logging.AppLogger
import app.device.Duration
import app.tasks2.a0_2
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import app.util.AppUtils

class TaskScheduler(
    val context: Context, val taskExecutor: EventCounters,
    settingsStore: SettingsStore,

    ) {
    /**
     * Persisted map from task name to the last scheduled repeat interval in milliseconds; only
     * enqueuePeriodic reads or writes it.
     */
    val intervals =
        settingsStore.getOrCreateHolder("periodic_task_intervals", Long::class.javaObjectType)

    companion object {
        @JvmStatic
        fun enqueuePeriodic(scheduler: TaskScheduler, task: ReportTask) {
            val intervals = scheduler.intervals
            var networkRequest: NetworkRequest? = null
            // Stays empty: its element type admits no values, so the constraints never carry
            // content triggers.
            val triggers = LinkedHashSet<Nothing>()
            val requestedNetworkType = task.networkType
            var networkType = NetworkType.NOT_REQUIRED
            // From API 28 on, a required network is expressed as a default NetworkRequest
            if (requestedNetworkType != NetworkType.NOT_REQUIRED) {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 28) {
                    val request = NetworkRequest.Builder().build()
                    if (sdkInt >= 28) {
                        // On API 31 and above, a request carrying a network specifier ends the
                        // call through AppUtils.fail, so nothing is enqueued for this task.
                        if (sdkInt >= 31 && request.networkSpecifier != null) {
                            AppUtils.fail("NetworkRequests with NetworkSpecifiers set aren't supported.")
                            return
                        }
                        networkRequest = request
                    } else {
                        networkType = requestedNetworkType
                    }
                } else {
                    networkType = requestedNetworkType
                }
            } else {
                networkType = NetworkType.NOT_REQUIRED
            }
            // Whenever a network is required, the requested type is passed on any API level;
            // otherwise NOT_REQUIRED is passed. The four flags are false, both delays are -1 and
            // the trigger set is empty.
            val constraints = androidx.work.Constraints(
                if (networkRequest != null) requestedNetworkType else networkType, false, false, false, false, -1L, -1L, triggers.toSet()
            )
            val builder = a0_2(
                task.work.java,
                task.repeatInterval.amount,
                task.repeatInterval.unit,
                task.flexInterval.amount,
                task.flexInterval.unit
            )
            builder.d.add("tapsell")
            builder.c.j = constraints
            // Backoff is set only if the task gives a policy or a delay, and the missing half
            // falls back. For example, a 10 s delay with no policy gives EXPONENTIAL and 10000 ms,
            // while a policy alone gives 30000 ms.
            if (task.backoffPolicy != null || task.backoffDelay != null) {
                builder.b(
                    task.backoffPolicy ?: androidx.work.BackoffPolicy.EXPONENTIAL,
                    task.backoffDelay?.toMillis() ?: 30000L
                )
            }
            // Input data handed to the worker
            val inputPairs = arrayOf<Pair<String, Any?>>(
                "%max_attempts_count" to task.maxAttemptsCount,
                "%task_name" to task.taskName,
                *emptyArray<Pair<String, Any?>>()
            )
            val dataBuilder = androidx.work.Data.Builder()
            for (pair in inputPairs) {
                dataBuilder.put(pair.first, pair.second)
            }
            builder.c.e = dataBuilder.build()

            val taskName = task.taskName
            // The stored interval is consulted only when the effective policy is KEEP; an explicit
            // policy leaves intervals untouched, so a later KEEP compares against the older stored
            // value.
            var policy =
                task.existingWorkPolicy ?: ExistingPeriodicWorkPolicy.KEEP
            if (policy == ExistingPeriodicWorkPolicy.KEEP) {
                val old = intervals[taskName]
                val new = task.repeatInterval.toMillis()
                // The first run for a name just records the interval. For example, stored 900000
                // ms and new 3600000 ms stores 3600000, switches to UPDATE and logs both formatted
                // values. Equal values change nothing.
                if (old == null || old != new) {
                    intervals[taskName] = new
                }
                if (old != null && old != new) {
                    policy = ExistingPeriodicWorkPolicy.UPDATE
                    AppLogger.DebugLogger.log(
                        "Task", "Updated repeat interval for task $taskName",
                        "Old Interval" to DurationFormatter.fromMillis(old).format(),
                        "New Interval" to DurationFormatter.fromMillis(new).format(),
                    )
                }
            }
            // The builder and the chosen policy are captured by the posted block, so the unique
            // periodic enqueue happens when the dispatcher runs it, not before this method
            // returns.
            scheduler.taskExecutor.dispatcher.post {
                scheduler.taskExecutor.enqueuePeriodically(
                    taskName,
                    policy,
                    builder
                )
            }
        }

        @JvmStatic
        fun enqueueDelayed(
            scheduler: TaskScheduler,
            task: ReportTask,
            args: String? = null,
            data: Data? = null,
            delay: Duration? = null
        ) {
            // Args make the unique name distinct per call: task name "report" with args "7"
            // becomes "report7", and null args leave the task name unchanged.
            val taskName = task.taskName + (args ?: "")
            var networkRequest: NetworkRequest? = null
            val triggers = LinkedHashSet<Nothing>()
            val requestedNetworkType = task.networkType
            var networkType = NetworkType.NOT_REQUIRED
            // From API 28 on, a required network is expressed as a default NetworkRequest
            if (requestedNetworkType != NetworkType.NOT_REQUIRED) {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 28) {
                    val request = NetworkRequest.Builder().build()
                    if (sdkInt >= 28) {
                        if (sdkInt >= 31 && request.networkSpecifier != null) {
                            AppUtils.fail("NetworkRequests with NetworkSpecifiers set aren't supported.")
                            return
                        }
                        networkRequest = request
                    } else {
                        networkType = requestedNetworkType
                    }
                } else {
                    networkType = requestedNetworkType
                }
            } else {
                networkType = NetworkType.NOT_REQUIRED
            }
            val constraints = androidx.work.Constraints(
                if (networkRequest != null) requestedNetworkType else networkType, false, false, false, false, -1L, -1L, triggers.toSet()
            )
            val builder = a0_2(
                task.work.java,
            )
            builder.d.add("tapsell")
            builder.c.j = constraints
            // The delay is converted to seconds through its own unit before being passed to
            // builder.c; with no delay the call is skipped.
            if (delay != null) builder.c(
                delay.unit.toSeconds(delay.amount)
            );if (task.backoffPolicy != null || task.backoffDelay != null) {
            builder.b(
                task.backoffPolicy ?: androidx.work.BackoffPolicy.EXPONENTIAL,
                task.backoffDelay?.toMillis() ?: 30000L
            )
        }
            // Input data handed to the worker, followed by any extra entries
            val inputPairs = arrayOf<Pair<String, Any?>>(
                "%max_attempts_count" to task.maxAttemptsCount,
                "%task_name" to taskName,
                *(data?.let { Collections.unmodifiableMap(it.keyValueMap).toList().toTypedArray() }
                    ?: emptyArray())
            )
            // Entries from data are put after the two fixed keys, so a data entry named %task_name
            // or %max_attempts_count replaces the fixed value.
            val dataBuilder = androidx.work.Data.Builder()
            for (pair in inputPairs) {
                dataBuilder.put(pair.first, pair.second)
            }
            builder.c.e = dataBuilder.build()
            // An empty name comes from an empty task name with null or empty args. In that case
            // the work is enqueued without a unique name or existing-work policy.
            if (taskName.isEmpty()) {
                scheduler.taskExecutor.dispatcher.post {
                    scheduler.taskExecutor.enqueue(builder)
                }
                return
            }
            // Named one-time work is enqueued under the combined taskName with the task's policy,
            // or KEEP when none is set.
            scheduler.taskExecutor.dispatcher.post {
                scheduler.taskExecutor.enqueue(
                    taskName,
                    task.existingWorkPolicy ?: ExistingPeriodicWorkPolicy.KEEP,
                    builder
                )
            }
        }
        /** Periodic work, as the initializers call it. */
        @JvmStatic
        fun schedulePeriodic(scheduler: TaskScheduler, task: ReportTask) = enqueuePeriodic(scheduler, task)

        // Same as schedulePeriodic; both forward unchanged to enqueuePeriodic.
        @JvmStatic
        fun schedule(scheduler: TaskScheduler, task: ReportTask) = enqueuePeriodic(scheduler, task)

        /** The Java form of enqueueDelayed with its default arguments; mask bit 3 leaves delay out. */
        @JvmStatic
        fun enqueueDelayed(scheduler: TaskScheduler, task: ReportTask, args: String?, data: Data?, delay: Duration?, mask: Int) =
            enqueueDelayed(scheduler, task, args, data, if (mask and 8 != 0) null else delay)
    }

    /** One-time work, after the task's initial delay. */
    fun schedule(task: ReportTask) = enqueueDelayed(this, task, null, null, task.initialDelay.takeIf { it.toMillis() > 0 })

    /** One-time work named by the task name and args, with data handed to the worker. */
    fun schedule(task: ReportTask, args: String?, data: Map<String, Any?>) =
        enqueueDelayed(this, task, args, androidx.work.Data.Builder().putAll(data).build())

    /**
     * Alias of schedule(task): a positive initial delay is applied, while a zero or negative one
     * means no delay.
     */
    fun enqueue(task: ReportTask) = schedule(task)

    /**
     * Also an alias of schedule(task), unlike the companion enqueueDelayed that takes the
     * scheduler explicitly.
     */
    fun enqueueDelayed(task: ReportTask) = schedule(task)

    /**
     * Alias of cancelTask.
     */
    fun cancel(taskName: String) = cancelTask(taskName)

    /** One-time work after initialDelay (none when null). */
    fun scheduleTask(task: ReportTask, initialDelay: Duration? = null) = enqueueDelayed(this, task, null, null, initialDelay)

    /** The task executor, whose background dispatcher runs WorkManager calls once it is ready. */
    val executors: EventCounters get() = taskExecutor

    /**
     * Calls WorkManager.getInstance(context) anew on every access.
     */
    val workManager: androidx.work.WorkManager get() = androidx.work.WorkManager.getInstance(context)

    /**
     * Cancellation is posted on the same dispatcher as the enqueue calls rather than run on the
     * caller's thread.
     */
    fun cancelTask(taskName: String) {
        taskExecutor.dispatcher.post { taskExecutor.cancel(taskName) }
    }
}
