// Stand-in: the Kotlin standard library's ListBuilder as AbstractCollection's toString marks it, under the name the app's copy uses.
package app.collections

/** A list being built; collectionToString prints its slots and marks the list itself. */
class ArrayListBuilder : ArrayList<Any?>()
