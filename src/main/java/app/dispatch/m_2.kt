package app.dispatch

import app.mediation.SettingsStore
import billboard.MoshiAdapterRegistration
import ir.tapsell.mediation.core.moshi.MoshiHolder

/**
 * The billboard manager that SdkHelpers.getBillboardManager builds once: it keeps the
 * "billboard-config" store, the shared Moshi and the settings store it was built from.
 */
class m_2(
    @JvmField val configStore: MoshiAdapterRegistration,
    @JvmField val moshi: MoshiHolder,
    @JvmField val settingsStore: SettingsStore,
)
