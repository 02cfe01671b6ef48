package ads

import app.dispatch.m_2
import app.logging.AppLogger
import billboard.MoshiAdapterRegistration
import com.google.firebase.messaging.a0_2
import components.EventStore
import ir.tapsell.mediation.billboard.ad.event.Event

/**
 * Posts the billboard manager's stored events: in chunks of "eventRequestChunkCount" (300 by
 * default), each chunk leaving the store once the server took it. The result fails as soon as a chunk fails; the
 * chunks still stored are posted on the next run.
 */
class AdManagerHolder(
    @JvmField val manager: m_2,
    @JvmField val client: a0_2,
    @JvmField val config: MoshiAdapterRegistration,
) {
    private val store: EventStore get() = manager.eventStore

    // Named processAll for Java: billboard.ListContinuation resumes it under that name.
    @JvmName("processAll")
    suspend fun postEvents(): Result<Unit> {
        val events = store.items.filterIsInstance<Event>()
        if (events.isEmpty()) return Result.success(Unit)
        for (chunk in events.chunked(config.getInt(300, "eventRequestChunkCount"))) {
            AppLogger.debug("Billboard", "Event", "Sending events", "Count" to chunk.size)
            val result = process(chunk)
            if (result.isFailure) return result
        }
        return Result.success(Unit)
    }

    /** Posts one chunk; it leaves the store once the server took it. Named for billboard.ListSuspendContinuation. */
    @JvmName("process")
    suspend fun process(items: List<Event>): Result<Unit> {
        val result = client.g(items)
        if (result.isSuccess) store.items.removeAll(items)
        return result
    }
}
