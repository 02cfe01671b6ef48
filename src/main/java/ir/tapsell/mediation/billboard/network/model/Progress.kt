package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem as OnClick
import animation.AnimationModel
import color.Color
import com.squareup.moshi.JsonClass
import element.Element
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import timing.Time

/**
 * loop defaults to null rather than false, so an absent key can be told apart from an explicit
 * false. indeterminate and reversed fall back to false.
 */
@JsonClass(generateAdapter = true)
class `ElementModel$Progress`(
    tag: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: Time,
    hideTime: Time?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<AnimationModel> = emptyList(),
    val backgroundColor: Color?,
    val progressColor: Color?,
    val indeterminate: Boolean = false,
    val reversed: Boolean = false,
    val loop: Boolean? = null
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
)
