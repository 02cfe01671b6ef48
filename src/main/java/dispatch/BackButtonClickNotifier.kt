package dispatch

/**
 * The back-button handlers of shown ads by ad id; the full-screen activity runs the current ad's
 * handlers when back is pressed, and runs none (and stays open) when the ad registered none.
 */
class BackButtonClickNotifier(@JvmField val listeners: LinkedHashMap<String, MutableList<() -> Unit>>)
