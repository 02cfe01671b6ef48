// Stand-in: androidx.datastore's MIGRATE_ALL_KEYS (every stored key, compared by identity), under the name the first commit's PreferenceKeyChecker copy uses.
package app.prefs

/** Key sets that stand for more than their members. */
object PreferenceKeySets {
    /** Passed as the keys of a PreferenceKeyChecker: every stored key counts (compared by identity). */
    @JvmField
    val ALL: Set<String> = LinkedHashSet()
}
