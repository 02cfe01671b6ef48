// Stand-in: androidx.sqlite's SupportSQLiteDatabase as Room's TableInfo reads a schema (a query to a cursor), under the name the app's copy uses.
package app.sqlite

import android.database.Cursor
import com.google.firebase.crashlytics.internal.common.b0_2

/** A database that answers a query (its text and argument count) with a cursor. */
interface SchemaDatabase {
    fun query(query: b0_2): Cursor
}
