package ir.dorravo.internal.init

import android.content.Context
import app.device.MoshiConfigurator
import app.di.CoreComponent
import com.squareup.moshi.Moshi
import config.ComponentLocator
import config.MoshiHolder
import initializers.ComponentInitializer
import ir.dorravo.internal.CoreLifecycle_Provider
import ir.dorravo.internal.MetrixCoreComponent

/**
 * The SDK's core component: its Moshi (with the SDK's adapters and the action subtypes), storage,
 * scheduler and user. Once started, the lifecycle gates open so that sending may begin.
 */
class CoreInitializer : ComponentInitializer() {
    private var core: MetrixCoreComponent? = null

    override fun preInitialize(context: Context) {
        val builder = Moshi.Builder()
        MoshiConfigurator.registerKnownErrors(builder)
        val moshi = MoshiHolder()
        moshi.moshi = builder.build()
        val component = MetrixCoreComponent(context.applicationContext, moshi)
        core = component
        ComponentLocator.register(CoreComponent::class.java, component)
    }

    override fun postInitialize(context: Context) {
        core?.setup()
        val lifecycle = CoreLifecycle_Provider.get()
        lifecycle.userIdStateFlow.open()
        lifecycle.sdkStateFlow.open()
    }
}
