package ir.dorravo.referrer

import android.content.Context
import app.wrappers.ActionRunner
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import ir.dorravo.ReferrerSource

/**
 * Google Play's install-referrer fetch. [fetch] connects the client [e]; its setup answer runs
 * app.wrappers.ActionRunner kind 3, which reads the referrer and calls [d] with it, [t] when the
 * service is unavailable or the read failed, or [j] when the store does not support it, and then
 * ends the connection. [t] tries again up to [retries] times; a referrer that cannot be read is
 * stored as unavailable, so [store] always ends up with one Google Play entry per fetch.
 */
class d_2(
    context: Context,
    private val store: ReferrerStore,
    private val retries: Int = 2,
) {
    @JvmField
    val e: Lazy<InstallReferrerClient> = lazy { InstallReferrerClient.newBuilder(context).build() }

    private var attempts = 0

    fun fetch() {
        attempts++
        e.value.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                ActionRunner(responseCode, this@d_2, 3).invoke()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /** Stores the referrer read from Google Play. */
    fun d(data: ReferrerData) = store.add(data)

    /** The service was unavailable or the read failed: tries again, or stores it as unavailable. */
    fun t() {
        if (attempts <= retries) fetch() else j()
    }

    /** Google Play cannot give a referrer: stores it as unavailable. */
    fun j() = d(ReferrerData(false, ReferrerSource.GOOGLE_PLAY.name, null, null, null))
}
