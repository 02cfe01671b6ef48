/* Stand-in: the transport runtime's client-metrics values as this app's copy builds them (the served
 * transport-runtime has them with package-private constructors). */
package metrics

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow

/** How many events of one transport were dropped for one reason. */
class DroppedEventCount(@JvmField val count: Long, @JvmField val reason: Reason)

/** One transport's dropped-event counts. */
class LogEventDropped(@JvmField val logSource: String, @JvmField val counts: List<DroppedEventCount>) {
    companion object {
        /** The number of fields a record carries. */
        @JvmField val fieldCount = 2
    }
}

class EventStoreLimits(@JvmField val currentCacheSizeBytes: Long, @JvmField val maxCacheSizeBytes: Long)

class StoreStats(@JvmField val limits: EventStoreLimits)

class StoreSnapshot(
    @JvmField val window: TimeWindow,
    @JvmField val sources: List<LogEventDropped>,
    @JvmField val stats: StoreStats,
    @JvmField val appNamespace: String,
)
