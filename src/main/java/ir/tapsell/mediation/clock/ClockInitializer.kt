/*
 * Initializer for the clock component. It requires the core component and builds the clock
 * provider from it. It then keeps the provided clock, registers the provider under "Clock", and
 * launches an initialization task.
 */
package ir.tapsell.mediation.clock

import android.content.Context
import app.di.CoreComponent
import component.AdapterInitializerBase
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import app.mediation.ExecutorHelpers
import app.mediation.MediationRegistry
import tasks.ClockComponentProvider
import app.init.tasks.InitializationTask

internal class ClockInitializer : AdapterInitializerBase() {

    lateinit var clock: ClockComponent

    @Throws(ComponentNotAvailableException::class)
    override fun initialize(context: Context) {
        // Without core the clock cannot be built, so initialization stops with
        // ComponentNotAvailableException before anything is registered.
        val core = MediationRegistry.getInitializer(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Core")
        val clockProvider = ClockComponentProvider(core)

        this.clock = clockProvider.delegate.get() as ClockComponent

        MediationRegistry.register(
            "Clock",
            ClockComponentProvider::class.java,
            clockProvider
        )

        ExecutorHelpers.launch(InitializationTask(this, 0))
    }

}
