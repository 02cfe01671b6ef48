/*
 * Pairs an item callback with an error callback and gives value equality and hashing over both
 * function references.
 */
package subscription

internal class Subscriber<T>(
    val onNext: (T) -> Unit,
    val onError: (Throwable) -> Unit
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscriber<*>) return false
        if (this.onNext != other.onNext) return false
        if (this.onError != other.onError) return false
        return true
    }

    override fun hashCode(): Int {
        var result = onNext.hashCode()
        // Uses the usual 31 multiplier over both callbacks, so pairs that are equal under equals
        // also hash equally.
        result = 31 * result + onError.hashCode()
        return result
    }

    override fun toString(): String = "Executor(onSubscribe=null, onNext=$onNext, onError=$onError)"
}
