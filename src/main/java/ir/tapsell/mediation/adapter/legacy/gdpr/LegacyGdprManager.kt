/*
 * Forwards a GDPR consent flag from the mediation layer to the legacy Tapsell SDK through
 * Tapsell.setGDPRConsent, logging the value under the "Legacy" tag first.
 */
package ir.tapsell.mediation.adapter.legacy.gdpr

import android.app.Activity
import app.ads.AdapterListener
import app.logging.AppLogger
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import ir.tapsell.sdk.Tapsell

internal class LegacyGdprManager : AdapterGdprManager<AdapterListener>() {
    override fun setUserConsent(activity: Activity, consent: Boolean) {
        AppLogger.DebugLogger.log("Legacy", "setUserConsent: $consent")
        Tapsell.setGDPRConsent(consent)
    }
}
