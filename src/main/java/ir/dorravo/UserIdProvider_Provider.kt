package ir.dorravo

import components.ComponentRegistry

/** The store of the SDK's user id and user attributes. */
object UserIdProvider_Provider {
    @JvmStatic
    fun get(): UserAttributeStore = ComponentRegistry.coreComponent.userStore
}
