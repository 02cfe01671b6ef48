/*
 * Passes a key and value pair to the host's unityAdapter through its s method. Every kind makes
 * the same call, and the host must be a ComponentProvider.
 */
package mediator

import app.mediation.listener.AdEventListener

internal class DispatchEventAction(
    private val host: AdEventListener,
    private val key: String,
    private val value: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2, 3 -> (host as ComponentProvider)
                .unityAdapter
                .s(
                    key, value
                )

            else -> (host as ComponentProvider)
                .unityAdapter
                .s(
                    key, value
                )
        }
    }
}
