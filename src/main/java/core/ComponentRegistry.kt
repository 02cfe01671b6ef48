package core

import app.mediation.MediationRegistry

/**
 * Looks a registered component up by a type it has: the one registered under that class, else
 * the first registered component that is an instance of it (the billboard component is registered
 * under its interface ShapeListener and looked up under its implementation's names).
 */
object ComponentRegistry {
    @JvmStatic
    fun find(clazz: Class<*>): Any? =
        MediationRegistry.getInitializer(clazz) ?: MediationRegistry.initializersByClass.values.firstOrNull { clazz.isInstance(it) }
}
