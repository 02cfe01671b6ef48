package net.selvato

import app.mediation.SettingsStore
import app.session.SessionState
import app.session.SessionTracker
import app.singleton.ComponentDeferredSource
import app.singleton.Provider
import sessionconfig.SessionConfig

/**
 * A factory of the session component, chosen by kind: 6 the tracker of the app's foreground state
 * (from the lifecycle config), 7 the stored session state (from the settings store).
 */
class TaskHolder(@JvmField val source: Any?, @JvmField val kind: Int) : Provider<Any?> {

    /** The pending task a queued call reports to (SwitchRunnable's default kind sets its result). */
    @JvmField var task: Any? = null

    override fun get(): Any? {
        val value = (source as ComponentDeferredSource).get()
        return when (kind) {
            6 -> SessionTracker(value as SessionConfig)
            7 -> SessionState(value as SettingsStore)
            else -> throw IllegalArgumentException("No factory of kind $kind")
        }
    }
}
