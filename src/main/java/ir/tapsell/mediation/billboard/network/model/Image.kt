package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem as OnClick
import animation.AnimationModel
import com.squareup.moshi.JsonClass
import element.Element
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import placeholder.PlaceholderType
import shape.ShapeType
import billboard.BillboardScaleType as ImageFit
import timing.Time

/**
 * url is the only field here that must be present and non-null. If placeholder, shape or fit are
 * left out, they are null.
 */
@JsonClass(generateAdapter = true)
class `ElementModel$Image`(
    tag: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: Time,
    hideTime: Time?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<AnimationModel> = emptyList(),
    val url: String,
    val placeholder: PlaceholderType? = null,
    val shape: ShapeType? = null,
    val fit: ImageFit?=null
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
