// Stand-in: media3's DefaultAnalyticsCollector keeps the latest event time of each event private;
// the app's merged listener callback reads it here reflectively to build the Events it reports.
package media3compat

import android.util.SparseArray
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

/** The collector's latest event time per event flag. */
@Suppress("UNCHECKED_CAST")
val DefaultAnalyticsCollector.eventTimes: SparseArray<AnalyticsListener.EventTime>
    get() = DefaultAnalyticsCollector::class.java.getDeclaredField("eventTimes").apply { isAccessible = true }
        .get(this) as SparseArray<AnalyticsListener.EventTime>
