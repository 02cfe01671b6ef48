package listeners

import app.inapp.InAppLifecycleTracker
import app.inapp.InAppMessageView
import events.ListenerRegistry

/**
 * Kind 13: the listener registry of a settings-mode config store (MoshiPreferenceStore).
 * Kind 26: the in-app message view's listener of its state ([owner] is the view); once the
 * message was dismissed, its activity hook is removed and it is no longer the current message.
 */
class TaskListenerHolder(val kind: Int) : ListenerRegistry() {
    private var owner: Any? = null

    constructor(owner: Any, kind: Int) : this(kind) {
        this.owner = owner
    }

    fun onDismissed() {
        val view = owner as InAppMessageView
        InAppLifecycleTracker.removeCallback(InAppMessageView.TAG + view.message.messageId)
        if (InAppMessageView.current === view) InAppMessageView.current = null
    }
}
