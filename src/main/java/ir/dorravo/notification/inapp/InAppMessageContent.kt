/*
 * Holds an in-app message's display settings read from JSON, plus two mutable runtime fields.
 * Because those two sit outside the constructor, data-class equality and copy leave them out.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.inapp.DisplayPosition

@JsonClass(generateAdapter = true)
data class InAppMessageContent(
    @Json(name = "url") val url: String? = null,
    @Json(name = "styles") val style: InAppMessageStyle? = null,
    @Json(name = "display_duration") val displayDuration: Long? = null,
    @Json(name = "should_vertical_drag_dismiss") val dragToDismissEnabled: Boolean = false
) {
    var renderState: Int = 0

    var modalPosition: DisplayPosition = DisplayPosition.CENTER_MODAL

    /**
     * A missing style counts as not flagged, so this is true and isStyleFlagged is false.
     */
    val isNotStyleFlagged: Boolean get() = !(style?.removeWidthMargin ?: false)

    val isStyleFlagged: Boolean get() = !isNotStyleFlagged
}
