// moved from CoroutineTask.kt: cannot compile as written (kind 1 reads Room's invalidation-tracker internals
// under obfuscated names: WorkDatabase_Impl.d, the tracker's observer map and table counts, its SafeIterableMap
// entries); nothing in the tree builds a CoroutineTask of kind 1 (ImageLoader2 builds kind 0 only). Stays in
// excluded-sources.txt. CoroutineTask.invokeSuspend dispatched it by the line
//        1 -> runTransaction()
package billboard

import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.measurement.hg_2
import ir.tapsell.sdk.TableObserver
import kotlinx.coroutines.channels.Channel
import registry.MapEntry
import tracking.ObserverEntry
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

internal class CoroutineTaskTransaction(
    private val primary: Any?,
    private val input: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
) {
    private suspend fun runTransaction() {
        val observer = input as TableObserver
        val tracker = (primary as WorkDatabase_Impl).d
        val signals = secondary as Channel<*>
        val callable = tertiary as hg_2
        val results = quaternary as Channel<Any?>
        val requestedTables = observer.tables as Array<String>
        val lowercaseToCanonical = tracker.viewTables
        val resolvedCanonical = LinkedHashSet<String>()
        for (name in requestedTables) {
            // View names expand to their underlying tables. Lowercasing with Locale.US keeps the
            // lookup the same whatever the device locale.
            if (lowercaseToCanonical.containsKey(name.lowercase(Locale.US))) {
                resolvedCanonical.addAll(lowercaseToCanonical[name.lowercase(Locale.US)]!!)
            } else {
                resolvedCanonical.add(name)
            }
        }
        val canonicalNames = resolvedCanonical.toTypedArray()
        val tableIds = ArrayList<Int>(canonicalNames.size)
        val nameToOrdinal = tracker.tableIdLookup
        for (name in canonicalNames) {
            // An unknown table throws here, before anything is registered, so a bad name leaves
            // the observers and counts untouched.
            val ordinal = nameToOrdinal[name.lowercase(Locale.US)]
                ?: throw IllegalArgumentException("There is no table with name $name")
            tableIds.add(ordinal)
        }
        val tableIdsArray = tableIds.toIntArray()
        val observerEntry = ObserverEntry(observer, tableIdsArray, canonicalNames)
        // This is true only when the observer had no entry and one was appended here, so an
        // observer that is already registered does not raise the counts a second time.
        val cacheWasMissing = synchronized(tracker.observers) {
            val map = tracker.observers
            val found = map.entryFor(observer)
            if (found != null) {
                found.value
            } else {
                // Append a new entry at the tail of the linked observer map
                val added = MapEntry(observer, observerEntry)
                map.size++
                val last = map.end
                if (last == null) {
                    map.start = added
                    map.end = added
                } else {
                    last.next = added
                    added.previous = last
                    map.end = added
                }
                null
            }
        } == null
        if (cacheWasMissing) {
            val counter = tracker.observedCounts
            // The loop walks a copy of the ids, so changes to tableIdsArray cannot affect the
            // counting.
            val viewCopy = Arrays.copyOf(tableIdsArray, tableIdsArray.size)
            var needsSync = false
            synchronized(counter) {
                for (tableId in viewCopy) {
                    // A table that gains its first observer needs its triggers synced
                    if ((counter.counts as LongArray)[tableId]++ == 0L) {
                        counter.needsSync = true
                        needsSync = true
                    }
                }
            }
            if (needsSync) {
                val database = tracker.database
                val openDatabase = database.a
                // Triggers sync only when the database is open. Otherwise counter.needsSync stays
                // true.
                if (openDatabase != null && openDatabase.delegate.isOpen) {
                    tracker.syncTriggers(database.h().getWritableDatabase())
                }
            }
        }
        // This loops until signals is closed and sends one result per signal. The finally block
        // removes the observer on cancellation or error as well.
        try {
            for (signal in signals) {
                val value = callable.call()
                results.send(value)
            }
        } finally {
            tracker.removeObserver(observer)
        }
    }
}
