package guard

/** Work that runs while the store's guard is held; returns its result. */
fun interface GuardedBlock {
    fun execute(): Any?
}
