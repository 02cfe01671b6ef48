package errors

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse

/**
 * The ad networks' responses of a fill report. A refill has none: EMPTY, the empty list that
 * RefillInfo and the refill report carry.
 */
class AdNetworkErrors private constructor() : AbstractList<AdNetworkFillResponse>() {
    override val size: Int get() = 0

    override fun get(index: Int): AdNetworkFillResponse =
        throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")

    companion object {
        @JvmField
        val EMPTY = AdNetworkErrors()
    }
}
