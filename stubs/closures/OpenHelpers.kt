@file:JvmName("OpenHelpers")

// Stand-in: androidx.sqlite's FrameworkSQLiteOpenHelper internals as MultiTaskLambda case 9 (the
// helper's lazy delegate) uses them: the settings it was made with, the database holder, and the
// framework open helper. The last two are private classes of the library; these hand on to them
// by reflection.
package closures

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class OpenHelperSpec(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean,
) {
    @JvmField
    var writeAheadLoggingEnabled = false
}

private const val FRAMEWORK = "androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper"
private const val FRAMEWORK_DATABASE = "androidx.sqlite.db.framework.FrameworkSQLiteDatabase"

fun DatabaseRef(): Any = Class.forName("$FRAMEWORK\$DBRefHolder")
    .getDeclaredConstructor(Class.forName(FRAMEWORK_DATABASE))
    .apply { isAccessible = true }
    .newInstance(null)

fun OpenHelper(
    context: Context,
    name: String?,
    databaseRef: Any,
    callback: SupportSQLiteOpenHelper.Callback,
    allowDataLossOnRecovery: Boolean,
): SQLiteOpenHelper = Class.forName("$FRAMEWORK\$OpenHelper")
    .getDeclaredConstructor(
        Context::class.java,
        String::class.java,
        Class.forName("$FRAMEWORK\$DBRefHolder"),
        SupportSQLiteOpenHelper.Callback::class.java,
        Boolean::class.javaPrimitiveType,
    )
    .apply { isAccessible = true }
    .newInstance(context, name, databaseRef, callback, allowDataLossOnRecovery) as SQLiteOpenHelper
