package listeners

import events.ListenerRegistry

/**
 * Kind 13: the listener registry of a settings-mode config store (MoshiPreferenceStore).
 * Kind 26: the in-app message view's state listener; [owner] is the view it listens for.
 */
class TaskListenerHolder(val kind: Int) : ListenerRegistry() {
    var owner: Any? = null
        private set

    constructor(owner: Any, kind: Int) : this(kind) {
        this.owner = owner
    }
}
