/*
 * Hands out the persisted-store factory that the core component builds from its context and Moshi.
 */
package ir.dorravo.internal

import components.ComponentRegistry
import config.PersistentStoreFactory

/** The SDK's persisted stores. */
object MetrixStorage_Provider {
    /**
     * Static for Java callers; each call reads the core component's storage field anew.
     */
    @JvmStatic
    fun get(): PersistentStoreFactory = ComponentRegistry.coreComponent.storage
}
