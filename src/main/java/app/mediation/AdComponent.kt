package app.mediation

/** An ad callback that takes named events. */
interface AdComponent {
    fun onEvent(event: String)
}

/** An ad component's settings, read by key with a default. */
interface ConfiguredAdComponent {
    fun getBoolean(key: String, default: Boolean): Boolean
}
