/*
 * A shared function object that returns the iterator of the IterableSource passed to it.
 */
package ref.iterable

object IteratorFunction : (IterableSource) -> Iterator<*> {
    override fun invoke(source: IterableSource): Iterator<*> = source.iterator()
}
