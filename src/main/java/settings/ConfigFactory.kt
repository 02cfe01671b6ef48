package settings

import app.mediation.MoshiPreferenceStore
import app.sentry.SentryConfig
import app.singleton.ComponentDeferredSource
import app.singleton.Provider

/** The Sentry component's settings, over the config store its source gives. */
class ConfigFactory(private val source: Any?) : Provider<Any?> {
    override fun get(): Any? = SentryConfig((source as ComponentDeferredSource).get() as MoshiPreferenceStore)
}
