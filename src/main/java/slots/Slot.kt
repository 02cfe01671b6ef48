package slots

/** Holds the session action that TaskRunner id 10 runs. */
class Slot(@JvmField val session: Any?)
