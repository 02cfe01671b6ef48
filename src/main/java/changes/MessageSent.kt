package changes

/** A stored message was sent and can be dropped from the store. */
class MessageSent(@JvmField val id: String)
