package mediationcore

/** Tells its listeners that a config store's values changed (a newly fetched config was stored). */
class ConfigChangeNotifier {
    private val listeners = ArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun notifyChanged() {
        listeners.toList().forEach { it() }
    }
}
