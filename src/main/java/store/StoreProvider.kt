package store

import billboard.BillboardAdStore

/** Holds the shared store of shown billboard ads' lifecycle, built on first use. */
object StoreProvider {
    @JvmField
    var adStore: BillboardAdStore? = null
}
