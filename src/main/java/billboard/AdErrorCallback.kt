/*
 * Reports an ad failure to the sink, with a missing-ad message for mode 0 and an invalid-ad
 * message otherwise.
 */
package billboard

import app.mediation.adapter.NativeImpression

internal class AdErrorCallback(val errorSink: NativeImpression, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> errorSink.onFailed("Internal Error: No ad was found with the provided id.")
            else -> errorSink.onFailed("Invalid ad was received from adapter.")
        }
    }
}
