package util

/** The callbacks waiting for one zone's waterfall (CallbackAction's kind 10), in the order they came. */
typealias CallbackList = ArrayList<() -> Any?>
