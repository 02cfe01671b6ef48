package billboard

import app.mediation.SettingsStore

/**
 * Runs the action chosen by kind on the value it is handed. Kind 27 is the settings store's
 * collector: after its changes settle, the store writes them to the preferences file. (The other
 * kinds that the billboard code creates belong to that network's part.)
 */
class AdActionTask(@JvmField val receiver: Any?, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            27 -> (receiver as SettingsStore).persist()
            // An ad registry's follower of its store's events: the released ad's handler goes.
            1 -> (receiver as AdRegistry).handlers.remove(value)
            else -> throw IllegalArgumentException("No action of kind $kind")
        }
    }
}
