package ir.dorravo.internal

import components.ComponentRegistry
import config.MoshiHolder

/** The SDK's Moshi holder, with the push message and action adapters registered. */
object MetrixMoshi_Provider {
    @JvmStatic
    fun get(): MoshiHolder = ComponentRegistry.coreComponent.moshi
}
