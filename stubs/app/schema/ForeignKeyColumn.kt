// Stand-in: Room's TableInfo.ForeignKeyWithSequence (one column pair of a foreign key), under the name the app's copy uses.
package app.schema

/**
 * One column pair of a foreign key, as PRAGMA foreign_key_list gives it. Ordered by key id, then
 * by the pair's position in the key.
 */
class ForeignKeyColumn(
    @JvmField val id: Int,
    @JvmField val sequence: Int,
    @JvmField val from: String,
    @JvmField val to: String,
) : Comparable<ForeignKeyColumn> {
    override fun compareTo(other: ForeignKeyColumn): Int {
        val byId = id - other.id
        return if (byId == 0) sequence - other.sequence else byId
    }
}
