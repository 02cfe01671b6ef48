/*
 * Reacts to a ConfigHolder by queuing a kind 1 PendingMessagesRestorer through the SDK state
 * flow's runWhenOpen; every kind makes the same call and the config is never read.
 */
package app.events

internal class RestoreTriggerHandler(private val owner: MessagingController, private val kind: Int) : (ConfigHolder) -> Unit {
    override fun invoke(config: ConfigHolder) {
        when (kind) {
            0 -> owner.lifecycle.sdkStateFlow.runWhenOpen(PendingMessagesRestorer(owner, 1))
            1 -> owner.lifecycle.sdkStateFlow.runWhenOpen(PendingMessagesRestorer(owner, 1))
            else -> owner.lifecycle.sdkStateFlow.runWhenOpen(PendingMessagesRestorer(owner, 1))
        }
    }
}
