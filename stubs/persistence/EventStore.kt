/* Stand-in: the transport runtime's SQLite event store (the served transport-runtime 3.1.8 has it
 * package-private and without the event fields this app's copy stores), under the names the app's
 * copy uses. Called members only. */
package persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.util.PriorityMapping
import time.Clock
import transport.EventInternal
import app.singleton.Provider

/** A step run inside the store's transaction, with the database. */
fun interface StoreFunction {
    fun apply(o: Any?): Any?
}

/** The store's limits. */
class EventStoreConfig(@JvmField val maxStorageSizeInBytes: Long, @JvmField val maxBlobByteSizePerRow: Int) {
    companion object {
        /**
         * Holds only the 10 MiB storage and 80 KiB per-row blob limits; the transport runtime's
         * default also sets a load batch size, lock timeout and event clean-up age.
         */
        @JvmField val DEFAULT = EventStoreConfig(10L * 1024 * 1024, 80 * 1024)
    }
}

/** An event read back from the store with its row id and context. */
class PersistedEvent(@JvmField val id: Long, @JvmField val transportContext: TransportContext, @JvmField val event: EventInternal)

class EventStoreHolder(
    private val helper: SQLiteOpenHelper,
    @JvmField val wallClock: Clock,
    @JvmField val config: EventStoreConfig,
    @JvmField val nameProvider: Provider<String>,
) {
    /**
     * No retry here, unlike the transport runtime's store, which retries a locked database until
     * its lock timeout.
     */
    fun getDatabase(): SQLiteDatabase = helper.writableDatabase

    fun inTransaction(function: StoreFunction): Any? {
        val db = getDatabase()
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    fun recordLogEventDropped(count: Long, reason: LogEventDropped.Reason, logSource: String) {
        inTransaction { o ->
            val db = o as SQLiteDatabase
            val args = arrayOf(logSource, reason.number.toString())
            db.execSQL(
                "INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", args
            )
            db.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                arrayOf<Any>(count, *args)
            )
            null
        }
    }

    companion object {
        @JvmField val DEFAULT_ENCODING: Encoding = Encoding.of("proto")

        @JvmStatic
        fun toIdList(ids: Iterable<*>): String = ids.joinToString(", ", "(", ")") { (it as PersistedEvent).id.toString() }

        @JvmStatic
        fun getTransportContextId(db: SQLiteDatabase, context: TransportContext): Long? {
            val selection = StringBuilder("backend_name = ? and priority = ?")
            val args = arrayListOf(context.backendName, PriorityMapping.toInt(context.priority).toString())
            if (context.extras != null) {
                selection.append(" and extras = ?")
                args.add(android.util.Base64.encodeToString(context.extras, 0))
            } else {
                selection.append(" and extras is null")
            }
            db.query("transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null).use {
                return if (it.moveToNext()) it.getLong(0) else null
            }
        }
    }
}
