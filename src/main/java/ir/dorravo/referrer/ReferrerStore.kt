package ir.dorravo.referrer

/** The referrers the stores gave for this install. */
class ReferrerStore {
    private val referrers = ArrayList<ReferrerData>()

    @Synchronized
    fun add(referrer: ReferrerData) {
        referrers.add(referrer)
    }

    @Synchronized
    @JvmName("getReferrers")
    fun all(): ArrayList<ReferrerData> = ArrayList(referrers)
}
