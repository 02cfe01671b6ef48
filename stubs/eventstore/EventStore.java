/* Stand-in: datatransport's SQLite event store internals as the app's merged lambdas read them (the
 * real store keeps its database and helpers private): its database, the id list of an IN clause and
 * the count of dropped events per log source and reason. */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class EventStore {
    public final SQLiteDatabase database;

    public EventStore(SQLiteDatabase database) {
        this.database = database;
    }

    /** "(1, 2, 3)" for an IN clause. */
    public static String joinIds(Iterable<Integer> ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Integer id : ids) {
            if (builder.length() > 1) builder.append(", ");
            builder.append(id);
        }
        return builder.append(')').toString();
    }

    /** Adds count to the dropped events of the log source for the reason. */
    public void recordDroppedEvents(int count, LogEventDropped.Reason reason, String logSource) {
        String[] key = {logSource, Integer.toString(reason.getNumber())};
        database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        database.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", key);
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.getNumber()});
    }
}
