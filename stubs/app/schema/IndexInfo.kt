// Stand-in: Room's TableInfo.Index, under the name the app's copy uses.
package app.schema

/** A table index: its name, whether it is unique, its columns and each column's order. */
class IndexInfo(
    @JvmField val name: String,
    @JvmField val unique: Boolean,
    @JvmField val columns: List<String>,
    @JvmField val orders: List<String>,
)
