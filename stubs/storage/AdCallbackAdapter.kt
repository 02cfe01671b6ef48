// Stand-in: androidx.datastore's internal registry of the files that an open DataStore holds
// (MultiTaskLambda case 2 removes a file once its store is closed).
package storage

object AdCallbackAdapter {
    @JvmField
    val lock = Any()

    @JvmField
    val activeFiles: MutableSet<String> = LinkedHashSet()
}
