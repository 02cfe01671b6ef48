package holder

/** Holds the value it was built with: the meta-data holder that DragHelperCallback.instance keeps. */
class TaskListenerHolder(@JvmField val value: Any)
