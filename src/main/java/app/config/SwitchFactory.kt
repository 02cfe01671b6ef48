package app.config

import app.sentry.Breadcrumbs
import app.singleton.Provider

/**
 * A factory chosen by kind. Kind 29: the collectors of the data a Sentry report carries (one list
 * for the process).
 */
class SwitchFactory(private val kind: Int) : Provider<Any?> {
    private val breadcrumbs by lazy { Breadcrumbs() }

    override fun get(): Any? = when (kind) {
        29 -> breadcrumbs
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }
}
