package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem as OnClick
import animation.AnimationModel
import color.Color
import com.squareup.moshi.JsonClass
import element.Element
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import shape.ShapeType
import timing.Time

/**
 * backgroundColor has no default and may be null. shape is null when the key is left out.
 */
@JsonClass(generateAdapter = true)
class `ElementModel$Rectangle`(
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
    val shape: ShapeType? = null,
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
