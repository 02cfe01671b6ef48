/*
 * Decides whether a preferences file has data worth migrating and, afterwards, deletes that data.
 * check applies filter first and then tests for the keys; cleanUp removes the same keys. With the
 * all-keys marker, check looks for any entry and cleanUp clears the file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.prefs.MigrationFilter as SuspendTaskLambda
import ir.dorravo.callbacks.ActionRunner
import collections.ListUtils
import handlers.PreferenceErrorHandler

class PreferenceKeyChecker(
    val context: Context,
    val prefsName: String,
    keys: Set<String>,
    val filter: SuspendTaskLambda,
    val handler: PreferenceErrorHandler,
) {
    /**
     * Created on the first read of prefs.value; both methods cast that value to SharedPreferences.
     */
    val prefs = lazy(ActionRunner(context, 11, prefsName))

    // The shared "all keys" marker set means every stored key counts
    val keys = if (keys === PreferenceKeySets.ALL) null else ListUtils.toSet(keys)

    suspend fun check(msg: Any?): Boolean {
        if (!filter.invoke(msg)) return false
        val keys = keys
        val prefs = prefs.value as SharedPreferences
        if (keys != null) {
            // One present key is enough; for example, keys {a, b} with only b stored passes.
            val exists = keys.any { prefs.contains(it) }
            if (!exists) {
                return false
            }
        } else {
            val isEmpty = prefs.all.isEmpty()
            if (isEmpty) {
                return false
            }
        }
        return true
    }

    /** Removes the checked keys (every key under the all-keys marker) once they have been moved. */
    suspend fun cleanUp() {
        val editor = (prefs.value as SharedPreferences).edit()
        val keys = keys
        if (keys == null) editor.clear() else keys.forEach { editor.remove(it) }
        // commit writes synchronously before cleanUp returns; its success flag is not checked.
        editor.commit()
    }
}
