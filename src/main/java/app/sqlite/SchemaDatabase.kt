package app.sqlite

import android.database.Cursor
import com.google.firebase.crashlytics.internal.common.b0_2

/** A database that answers a query (its text and argument count) with a cursor. */
interface SchemaDatabase {
    fun query(query: b0_2): Cursor
}
