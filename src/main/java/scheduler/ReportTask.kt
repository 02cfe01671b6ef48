package scheduler

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import app.device.Duration
import app.time.DurationFormatter
import kotlin.reflect.KClass

/**
 * How one background task is scheduled through WorkManager: its worker, unique name, network,
 * backoff, attempts and, for periodic work, its interval. The task specs override either the
 * property or the function form of each setting; each form reads the other, so either works.
 */
abstract class ReportTask {

    /** The worker class that WorkManager runs. */
    open val workerClass: KClass<*> get() = taskClass()

    open fun taskClass(): KClass<*> = throw IllegalStateException("No worker for task $javaClass")

    val work: KClass<*> get() = workerClass

    /** The unique work name; one-time work with arguments appends them to it. */
    open val taskName: String get() = taskName()

    open fun taskName(): String = uniqueName()

    open fun uniqueName(): String = uniqueWorkName

    open val uniqueWorkName: String get() = throw IllegalStateException("No name for task $javaClass")

    open val networkType: NetworkType get() = networkType()

    open fun networkType(): NetworkType = requiredNetwork()

    open fun requiredNetwork(): NetworkType = NetworkType.NOT_REQUIRED

    /** ExistingWorkPolicy for one-time work, ExistingPeriodicWorkPolicy for periodic work. */
    open val existingWorkPolicy: Enum<*>? get() = existingWorkPolicy() ?: existingPeriodicWorkPolicy

    open fun existingWorkPolicy(): Enum<*>? = null

    open val existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy? get() = null

    open val backoffPolicy: BackoffPolicy get() = backoffPolicy()

    open fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

    open val backoffDelay: Duration? get() = backoffDelay()

    open fun backoffDelay(): Duration? = null

    /** -1 allows any number of attempts. */
    open val maxAttempts: Int get() = maxAttempts()

    open fun maxAttempts(): Int = maxRetries()

    open fun maxRetries(): Int = -1

    val maxAttemptsCount: Int get() = maxAttempts

    open val initialDelay: Duration get() = initialDelay()

    open fun initialDelay(): Duration = DurationFormatter.fromMillis(0L)

    /** The interval a periodic task is built with. */
    open val delay: Duration? get() = null

    open val repeatInterval: Duration get() = delay ?: DurationFormatter.hours(1L)

    open val flexInterval: Duration get() = repeatInterval
}
