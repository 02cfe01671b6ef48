package app.prefs

/** Key sets that stand for more than their members. */
object PreferenceKeySets {
    /** Passed as the keys of a PreferenceKeyChecker: every stored key counts (compared by identity). */
    @JvmField
    val ALL: Set<String> = LinkedHashSet()
}
