/* Stand-in: the transport runtime's default scheduler's parts that this app's copy reads. */
package uploader

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import persistence.EventStoreHolder

class EventStoreHolderHolder(@JvmField val eventStore: EventStoreHolder, @JvmField val scheduler: WorkScheduler)
