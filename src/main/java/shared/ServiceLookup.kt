package shared

/** Gives the instance registered for a type (the component container's lookup). */
interface ServiceLookup {
    fun get(type: Class<*>): Any?
}
