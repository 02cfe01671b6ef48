package ir.tapsell.mediation.clock

import android.content.Context
import app.init.tasks.InitializationTask
import app.mediation.SettingsStore
import ir.tapsell.mediation.clock.internal.ClockComponent as EngineComponent
import ir.tapsell.mediation.clock.internal.ClockSettings

/**
 * The trusted clock: the device time corrected by the offset that NTP synchronization keeps. Its
 * engine is built on first use (InitializationTask kind 2) from the context, the settings store and
 * the clock settings; contextHolder receives the Play services trusted-time client when there is
 * one.
 */
class Clock(val dependencies: Triple<Context, SettingsStore, ClockSettings>) {

    val lazyComponent: Lazy<Any?> = lazy(InitializationTask(this, 2))

    val contextHolder = TrustedTimeHolder(dependencies.first)

    private val engine get() = (lazyComponent.value as EngineComponent).engine

    /** Milliseconds added to the device clock; 0 until a synchronization succeeds. */
    val offset: Long get() = engine.offsetStore.offset

    /** The trusted time now, in milliseconds since the epoch. */
    fun now(): Long = engine.offsetStore.now()

    /** Whether the time has been synchronized at least once. */
    val isSynchronized: Boolean get() = engine.offsetStore.synchronized

    /** The trusted-time client of Play services, when it was set up. */
    class TrustedTimeHolder(val context: Context) {
        @Volatile var client: Any? = null
    }
}
