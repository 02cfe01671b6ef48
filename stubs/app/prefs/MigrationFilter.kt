// Stand-in: androidx.datastore's SharedPreferencesMigration shouldRunMigration test, under the name the first commit's PreferenceKeyChecker copy uses.
package app.prefs

/**
 * The filter of a PreferenceKeyChecker: a suspend test of the current data, true when the stored
 * preferences still have to be moved into it (the Java lambda billboard.SuspendTaskLambda, state 3,
 * holds the same test for a key set; Kotlin cannot call that class as a suspend function).
 */
typealias MigrationFilter = suspend (Any?) -> Boolean
