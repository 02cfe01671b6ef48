/*
 * Holds a fixed list of component initializers with their dependency names, runtime-registered
 * providers indexed by both class and name, and the mediation app id. register fills both maps and
 * getInitializer looks a provider up by class. mediationAppId must be assigned before either
 * accessor reads it.
 */
package app.mediation

import app.mediation.components.ComponentInfo
import app.mediation.components.ComponentProvider

internal object MediationRegistry {
    /**
     * Each entry names an initializer class by string; Core has no dependencies, Sentry and Clock
     * need Core, and Session and Mediator need Core and Sentry.
     */
    internal val initializers: List<ComponentInfo> = listOf(
            ComponentInfo(
                    identifier = "Core",
                    clazzName = "ir.tapsell.mediation.core.CoreInitializer"
            ),
            ComponentInfo(
                    identifier = "Sentry",
                    clazzName = "ir.tapsell.mediation.sentry.SentryInitializer",
                    dependencies = listOf("Core")
            ),
            ComponentInfo(
                    identifier = "Clock",
                    clazzName = "ir.tapsell.mediation.clock.ClockInitializer",
                    dependencies = listOf("Core")
            ),
            ComponentInfo(
                    identifier = "Session",
                    clazzName = "ir.tapsell.mediation.session.SessionInitializer",
                    dependencies = listOf("Core", "Sentry")
            ),
            ComponentInfo(
                    identifier = "Mediator",
                    clazzName = "ir.tapsell.mediation.MediatorInitializer",
                    dependencies = listOf("Core", "Sentry")
            )
    )
    internal val initializersByClass: MutableMap<Class<*>, ComponentProvider> = mutableMapOf()
    internal val initializersByName: MutableMap<String, ComponentProvider> = mutableMapOf()
    /**
     * Returns null for an unregistered class; the unchecked cast is not verified at runtime, so a
     * provider of the wrong type fails only where the caller uses it.
     */
    @JvmStatic @Suppress("UNCHECKED_CAST")
    fun <T> getInitializer(clazz: Class<T>): T? = initializersByClass[clazz] as T?

    /** The registered components by name, as the start-up log lists them. */
    val registeredComponents: Map<String, ComponentProvider> get() = initializersByName
    /**
     * Reading this before assignment, through requireMediationAppId or getAppId, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediationAppId: String

    internal fun requireMediationAppId() = mediationAppId

    /** The validated application key, as the tasks send it. */
    @JvmStatic
    fun getAppId(): String = mediationAppId

    /**
     * Registering the same name or class again replaces the earlier provider in that map; both
     * maps are written together so lookups by either key agree.
     */
    fun register(name: String, clazz: Class<*>, provider: ComponentProvider) {
        initializersByClass[clazz] = provider
        initializersByName[name] = provider
    }
}
