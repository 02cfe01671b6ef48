package app.metrix.store

/** A stored message is to be dropped from the store (it could not be read back). */
class MessageRemovedEvent(@JvmField val id: String)
