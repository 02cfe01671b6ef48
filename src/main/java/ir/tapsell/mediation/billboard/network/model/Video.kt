package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem as OnClick
import animation.AnimationModel
import color.Color
import com.squareup.moshi.JsonClass
import element.Element
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import placeholder.PlaceholderType
import timing.Time

/**
 * There is no size key. mediaSize is read instead and handed to Element as the size. autoPlay and
 * muted default to false when absent.
 */
@JsonClass(generateAdapter = true)
class `ElementModel$Video`(
    tag: String,
    position: Position,
    visibility: Visibility,
    appearTime: Time,
    hideTime: Time?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<AnimationModel> = emptyList(),
    val mediaSize: MediaSize,
    val backgroundColor: Color?,
    val autoPlay: Boolean = false,
    val muted: Boolean = false,
    val url: String,
    val placeholder: PlaceholderType? = null
) : Element(
    tag,
    mediaSize,
    position,
    visibility,
    appearTime,
    hideTime,
    mandatory,
    onClick,
    appearAnimations
) {
}
