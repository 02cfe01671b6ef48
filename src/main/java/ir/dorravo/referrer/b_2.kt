package ir.dorravo.referrer

import ir.dorravo.ReferrerSource

/**
 * Cafe Bazaar's install referrer, as app.referrer.ReferrerConnector hands it on: [d] stores the
 * referrer read from the store, [j] stores it as unavailable when the store gave none (as d_2 does
 * for Google Play).
 */
class b_2(private val store: ReferrerStore) {
    fun d(data: ReferrerData) = store.add(data)

    fun j() = d(ReferrerData(false, ReferrerSource.CAFE_BAZAAR.name, null, null, null))
}
