package pending

/**
 * A value waiting to be handed to its owner's callback (InitializationTask kind 8 delivers it once
 * it is present).
 */
class PendingValue(val owner: Owner, @Volatile var value: Any?) {

    class Owner(val callback: (Any) -> Unit)
}
