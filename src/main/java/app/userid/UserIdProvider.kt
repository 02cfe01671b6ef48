package app.userid

import app.mediation.EventCounters
import app.mediation.IdHolder
import app.mediation.MoshiPreferenceStore
import scheduler.TaskScheduler

/**
 * The user id side of the core: the stored id (storage, shared by every instance), the config it
 * reads its update settings from, and the scheduler of the fetch tasks. Storing a new id notifies
 * the id's subscribers.
 */
class UserIdProvider(
    val executor: EventCounters,
    val storage: IdHolder,
    val scheduler: TaskScheduler,
    val config: MoshiPreferenceStore,
) {
    val userIdStore: IdHolder get() = storage

    /** The id's change signal: notifyChange after storing, subscribe to follow it. */
    val pendingState: IdHolder get() = storage

    val userIdState: IdHolder get() = storage

    val claims: app.mediation.ChangeSignal get() = storage.changes
}
