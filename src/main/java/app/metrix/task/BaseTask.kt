package app.metrix.task

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import app.device.Duration
import kotlin.reflect.KClass

/**
 * What the work scheduler needs to know to run one kind of background task: its worker class,
 * its unique name, and how it is replaced, delayed, backed off and limited.
 */
abstract class BaseTask {
    abstract fun getTaskClass(): KClass<*>

    abstract fun getUniqueName(): String?

    open fun getWorkPolicy(): ExistingPeriodicWorkPolicy? = null

    open fun getInitialDelay(): Duration? = null

    open fun getBackoffPolicy(): BackoffPolicy? = null

    /** -1 for no limit. */
    open fun getMaxAttempts(): Int = -1
}
