/* Stand-in: the transport runtime's store step that records a context's next request time, under
 * the obfuscated name this app's copy uses. */
package androidx.media3.exoplayer.upstream.experimental

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import persistence.StoreFunction

class a_2(private val time: Long, private val context: TransportContext) : StoreFunction {
    override fun apply(o: Any?): Any? {
        val db = o as SQLiteDatabase
        val values = ContentValues()
        values.put("next_request_ms", time)
        val priority = PriorityMapping.toInt(context.priority).toString()
        if (db.update("transport_contexts", values, "backend_name = ? and priority = ?", arrayOf(context.backendName, priority)) < 1) {
            values.put("backend_name", context.backendName)
            values.put("priority", priority)
            db.insert("transport_contexts", null, values)
        }
        return null
    }
}
