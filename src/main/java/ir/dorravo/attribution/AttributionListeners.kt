package ir.dorravo.attribution

import android.net.Uri

/** The app's listener for the install's attribution, told once it is retrieved. */
fun interface AttributionListener {
    fun onAttributionChanged(attributionData: AttributionData)
}

/** The attribution listener under the name the listener calls cast to. */
typealias b_2 = AttributionListener

/**
 * The app's listener for a deferred deeplink; it answers whether the SDK should open the deeplink
 * itself.
 */
fun interface DeeplinkListener {
    fun onDeeplinkResolved(deeplink: Uri): Boolean
}
