package ir.dorravo.internal

import components.ComponentRegistry
import config.SdkConfig
import validation.Validator

/** The SDK config (the server's settings, kept in the SDK's storage), made once. */
object SdkConfig_Provider {
    private var instance: SdkConfig? = null

    @JvmStatic
    @Synchronized
    fun get(): SdkConfig = instance ?: ComponentRegistry.coreComponent.let { core ->
        SdkConfig(core.taskScheduler, Validator(), core.moshi, core.storage)
    }.also { instance = it }
}
