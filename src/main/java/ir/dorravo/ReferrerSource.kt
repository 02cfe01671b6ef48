package ir.dorravo

/** The stores an install referrer can come from; its name is ReferrerData.store. */
enum class ReferrerSource { GOOGLE_PLAY, CAFE_BAZAAR }

/** The name app.wrappers.ActionRunner (kind 3) calls it by. */
typealias b_2 = ReferrerSource
