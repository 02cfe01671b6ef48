package ir.dorravo.referrer

import app.device.Duration

/**
 * What a store's install-referrer service told about the install: whether it answered, the store,
 * the install begin time, the referral click time and the referrer string.
 */
class ReferrerData(
    @JvmField val available: Boolean,
    @JvmField val store: String?,
    @JvmField val ibt: Duration?,
    @JvmField val referralTime: Duration?,
    @JvmField val referrer: String?,
) {
    /** The install begin time under the name app.referrer.ReferrerConnector reads it by. */
    @JvmField val c: Duration? = ibt
}
