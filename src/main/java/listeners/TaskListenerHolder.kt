package listeners

import app.inapp.InAppLifecycleTracker
import app.inapp.InAppMessageView

/**
 * The in-app message view's listener of its state (kind 26): once the message was dismissed, its
 * activity hook is removed and it is no longer the current message.
 */
class TaskListenerHolder(private val owner: Any, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        val view = owner as InAppMessageView
        InAppLifecycleTracker.removeCallback(InAppMessageView.TAG + view.message.messageId)
        if (InAppMessageView.current === view) InAppMessageView.current = null
    }
}
