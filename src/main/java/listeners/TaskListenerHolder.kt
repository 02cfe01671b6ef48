package listeners

import events.ListenerRegistry

/**
 * Kind 13: the listener registry of a settings-mode config store (MoshiPreferenceStore).
 */
class TaskListenerHolder(val kind: Int) : ListenerRegistry()
