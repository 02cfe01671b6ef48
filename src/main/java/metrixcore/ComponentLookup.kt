package metrixcore

/** The push SDK's components by the class they are looked up by. */
class ComponentLookup {
    @JvmField
    val components: MutableMap<Class<*>, Any> = java.util.concurrent.ConcurrentHashMap()
}
