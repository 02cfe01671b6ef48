/*
 * Groups the two click behaviours an element can carry: External holds a URL to open and Internal
 * holds one of three in-app actions. Each kind is tagged with its own storage type.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonClass
import storage.StorageBackedItem
import storage.StorageType

/**
 * Holds the different types of OnClick actions supported by Billboard.
 */
class OnClick {
    @JsonClass(generateAdapter = true)
    data class External(
        val url: String
    ) : StorageBackedItem(StorageType.EXTERNAL)

    @JsonClass(generateAdapter = true)
    data class Internal(
        val action: Action
    ) : StorageBackedItem(StorageType.INTERNAL) {
        enum class Action {
            DISMISS, MUTE, NO_ACTION
        }
    }
}
