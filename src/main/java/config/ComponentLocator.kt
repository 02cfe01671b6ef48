package config

/**
 * The push and analytics SDK's component registry. Each initializer registers its component under
 * the class its callers look it up by; the lookups answer null until then.
 */
object ComponentLocator {
    private val components = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    /** When set, callers skip reporting a missing component. */
    @JvmField
    var errorsSuppressed: Boolean = false

    /** The application id that the SDK reports as, read from the manifest at start. */
    @JvmStatic
    var appId: String = ""

    @JvmStatic
    fun register(type: Class<*>, component: Any) {
        components[type] = component
    }

    @JvmStatic
    fun getComponent(type: Class<*>): Any? = components[type]

    @JvmStatic
    fun get(type: Class<*>): Any? = components[type]

    @JvmStatic
    fun locate(type: Class<*>): Any? = components[type]

    /** A component by its class, typed, under the name the attribute setters read. */
    @JvmStatic
    fun <T> getModule(type: Class<T>): T? = type.cast(components[type])

    /** The same flag as [errorsSuppressed], under the name the attribute setters read. */
    @JvmStatic
    var quietMode: Boolean
        get() = errorsSuppressed
        set(value) {
            errorsSuppressed = value
        }

    /** The same flag as [errorsSuppressed], under the name the analytics callers read. */
    @JvmStatic
    var suppressErrors: Boolean
        get() = errorsSuppressed
        set(value) {
            errorsSuppressed = value
        }

    /** The application id that requests to the gateway name. */
    @JvmStatic
    fun currentContext(): String = appId
}
