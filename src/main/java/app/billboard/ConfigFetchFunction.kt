/*
 * Bundles several no-argument functions into one class and picks the body by caseIndex. Three
 * cases only inspect the calling thread: two match a thread-name prefix and one checks for the
 * main looper. Two cases read a stored enabled flag from their receiver and then either enqueue a
 * periodic config-fetch task or cancel it by name. The remaining case sets a dispatcher flag.
 * Branches that use the receiver cast it to a fixed type, so caseIndex must match the receiver
 * given to the constructor.
 */
package app.billboard

import android.os.Looper
import app.mediation.ServiceContainer
import billboard.BackgroundTaskSpec
import billboard.ConfigFetcher
import billboard.Dispatchers
import kotlin.Function0
import kotlin.jvm.internal.h_2
import scheduler.TaskScheduler
import text.StringUtils
import app.time.DurationFormatter

// caseIndex selects which bound function this reference stands for.
class ConfigFetchFunction(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : h_2(arity, flags, owner, receiver, name, signature), Function0<Any?> {

    /**
     * Returns a Boolean for cases 0 to 2 and Unit otherwise; any caseIndex outside 0 to 4,
     * negative values included, runs the final branch.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val name = Thread.currentThread().name
                // A prefix test only, so every numbered thread whose name starts this way matches.
                return StringUtils.startsWith(name, "Firebase Background Thread #")
            }
            1-> {
                val name = Thread.currentThread().name
                return StringUtils.startsWith(name, "Firebase Blocking Thread #")
            }
            2-> {
                // True on any thread other than the main looper's thread, including threads that
                // have no looper.
                return !Looper.getMainLooper().isCurrentThread
            }
            3-> {
                // Throws ClassCastException if caseIndex 3 was paired with a receiver that is not
                // a ConfigFetcher.
                val receiver = this.receiver as ConfigFetcher
                val flag2 = receiver.crashLogger.getBoolean("configUpdateEnabled", false)
                val billboardTaskAdapter = receiver.configStore
                // Updates stay off unless the flag is stored as true; when off, the fetch task is
                // cancelled by name so an earlier periodic enqueue stops running.
                if (flag2) {
                    // Falls back to DurationFormatter.durationOf(1L) when nothing is stored under
                    // configUpdateInterval.
                    val length2 = receiver.crashLogger.getDuration("configUpdateInterval", DurationFormatter.durationOf(1L))
                    val spec2 = BackgroundTaskSpec(length2, 0)
                    TaskScheduler.enqueuePeriodic(billboardTaskAdapter, spec2)
                } else {
                    billboardTaskAdapter.cancelTask("billboard_config_fetch_task")
                }
                return Unit
            }
            4-> {
                Dispatchers.dispatcher.setValue(true)
                return Unit
            }
            else -> {
                // Same flow as case 3, but against a ServiceContainer's cache and data source,
                // with 2 in the task spec and a different task name to cancel.
                val receiver = this.receiver as ServiceContainer
                val flag = receiver.cache.getBoolean("configUpdateEnabled", false)
                val adManagerHolderDataSource = receiver.dataSource
                if (flag) {
                    val length = receiver.cache.getDuration("configUpdateInterval", DurationFormatter.durationOf(1L))
                    val spec = BackgroundTaskSpec(length, 2)
                    TaskScheduler.enqueuePeriodic(adManagerHolderDataSource, spec)
                } else {
                    adManagerHolderDataSource.cancelTask("tapsell_config_fetch_task")
                }
                return Unit
            }
        }
    }
}
