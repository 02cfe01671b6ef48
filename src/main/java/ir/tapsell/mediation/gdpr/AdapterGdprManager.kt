package ir.tapsell.mediation.gdpr

import android.app.Activity
import app.provider.ScopedProvider

/**
 * GDPR consent management for a specific ad network
 */
abstract class AdapterGdprManager<T : ScopedProvider> {

    /**
     * The default only forwards the consent to setUserConsent. Subclasses may override it to add
     * steps around that call.
     */
    open fun onRequestConsent(activity: Activity, consent: Boolean) {
        setUserConsent(activity, consent)
    }

    /**
     * Sets the consent state by ad network sdk
     */
    abstract fun setUserConsent(activity: Activity, consent: Boolean)

}
