/* Stand-in: the transport runtime's store step that reads the metrics window (from the last upload
 * to now), under the obfuscated name this app's copy uses. */
package androidx.media3.common

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import persistence.StoreFunction

class x_2(private val now: Long) : StoreFunction {
    override fun apply(o: Any?): Any? {
        (o as SQLiteDatabase).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf()).use {
            it.moveToNext()
            return TimeWindow.newBuilder().setStartMs(it.getLong(0)).setEndMs(now).build()
        }
    }
}
