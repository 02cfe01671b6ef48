package app.sentry

import app.singleton.Provider

/** The store of log events waiting to be posted: one for the process. */
class EventStoreFactory : Provider<Any?> {
    private val events = PendingEvents()

    override fun get(): Any? = events
}
