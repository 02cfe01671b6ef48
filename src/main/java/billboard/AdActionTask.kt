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
            // A web element's page failed to load (BillboardView 14, PlayableAdView 15): the
            // element fails to show.
            14, 15 -> (receiver as BillboardElement).onShowFailure(
                ir.tapsell.mediation.core.internal.TapsellException(
                    (value as? Throwable)?.message ?: value?.toString() ?: "Web page failed to load.",
                ),
            )
            else -> throw IllegalArgumentException("No action of kind $kind")
        }
    }
}
