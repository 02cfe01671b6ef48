package app.collections

/** A list being built; collectionToString prints its slots and marks the list itself. */
class ArrayListBuilder : ArrayList<Any?>()
