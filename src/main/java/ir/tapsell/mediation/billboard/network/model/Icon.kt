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
 * Unlike Button, size and position have no defaults here, so they must be sent. text must be
 * present and non-null, while url and shape may be left out.
 */
@JsonClass(generateAdapter = true)
class `ElementModel$Icon`(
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
    val url: String? = null,
    val tintColor: Color?,
    val backgroundColor: Color? = Color(0),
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
