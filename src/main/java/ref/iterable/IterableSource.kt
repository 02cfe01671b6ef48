package ref.iterable

/** Anything that hands out an iterator: IteratorFunction turns it into its iterator. */
typealias IterableSource = Iterable<*>
