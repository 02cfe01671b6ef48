// Stand-in: datatransport's SynchronizationGuard.CriticalSection (work run while the event store's guard is held), under the name TaskDispatcher's copy implements.
package guard

/** Work that runs while the store's guard is held; returns its result. */
fun interface GuardedBlock {
    fun execute(): Any?
}
