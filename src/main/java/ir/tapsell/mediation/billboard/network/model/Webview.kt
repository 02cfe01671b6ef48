package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem as OnClick
import animation.AnimationModel
import com.squareup.moshi.JsonClass
import element.Element
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import timing.Time

@JsonClass(generateAdapter = true)
class `ElementModel$Webview`(
    tag: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: Time,
    hideTime: Time?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<AnimationModel> = emptyList(),
    val text: String,
    val url: String,
    val kind: Kind
) : Element(
    tag,
    size,
    position,
    visibility,
    appearTime,
    hideTime,
    mandatory,
    onClick,
    appearAnimations
) {
    /**
     * JSON values must match these constant names exactly, and an unknown value fails parsing.
     * Renaming a constant changes which wire values are accepted.
     */
    enum class Kind {
        BILLBOARD,
        LEGACY_PLAY_BANNER,
        LEGACY_PLAY_DEFAULT_BANNER,
        PLAYABLE
    }
}
