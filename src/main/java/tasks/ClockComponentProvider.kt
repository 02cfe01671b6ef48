package tasks

import app.di.CoreComponent
import app.mediation.DependencyContainer
import app.mediation.components.ComponentProvider
import app.singleton.DoubleCheck
import app.singleton.Provider
import ir.tapsell.mediation.clock.Clock
import ir.tapsell.mediation.clock.internal.ClockSettings

/**
 * The clock component, registered as "Clock": provides the one trusted clock, built from the core's
 * context, settings store and stored config.
 */
class ClockComponentProvider(core: CoreComponent) : ComponentProvider {

    @Suppress("UNCHECKED_CAST")
    val delegate: Provider<Any?> = DoubleCheck.provider {
        val container = core as DependencyContainer
        val config = container.getConfig()
        Clock(
            Triple(
                container.context,
                container.createSettingsStore(),
                ClockSettings(container.getMoshi() to config.map as app.mediation.PersistentMap),
            )
        )
    } as Provider<Any?>

    val clockProvider: Provider<Any?> get() = delegate
}
