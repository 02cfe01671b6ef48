package app.dispatch

import app.mediation.PersistentList
import app.mediation.SettingsStore
import billboard.MoshiAdapterRegistration
import components.EventStore
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.MoshiHolder

/**
 * The billboard manager that SdkHelpers.getBillboardManager builds once: it keeps the
 * "billboard-config" store, the shared Moshi and the settings store it was built from, and the
 * billboard events waiting to be posted ("billboard-events" in that settings store), which the
 * event queue stores to and the event poster posts from.
 */
class m_2(
    @JvmField val configStore: MoshiAdapterRegistration,
    @JvmField val moshi: MoshiHolder,
    @JvmField val settingsStore: SettingsStore,
) {
    @Suppress("UNCHECKED_CAST")
    val eventStore: EventStore by lazy {
        EventStore(SettingsStore.getCached(settingsStore, "billboard-events", Event::class.java) as PersistentList<Any?>)
    }
}
