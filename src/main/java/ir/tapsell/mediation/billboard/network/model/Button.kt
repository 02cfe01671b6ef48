package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem as OnClick
import animation.AnimationModel
import color.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dimensions.Dimension
import element.Element
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import shape.ShapeType
import billboard.TextAlignment
import billboard.TextEllipsize
import timing.Time

/**
 * Defaults apply only when a key is absent. An explicit null on a nullable field such as bgColor
 * gives null, not the default, while null on text or txtFontName fails parsing. txtMaxLines
 * defaults to Int.MAX_VALUE, so an absent key and an explicit null give different values.
 */
@JsonClass(generateAdapter = true)
class `ElementModel$Button`(
    tag: String,
    size: Size = Size(),
    position: Position = Position(),
    visibility: Visibility,
    appearTime: Time,
    hideTime: Time?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<AnimationModel> = emptyList(),
    val text: String = "",
    @Json(name = "bgColor") val backgroundColor: Color? = Color(0),
    @Json(name = "txtColor") val textColor: Color? = Color(0xFF000000.toInt()),
    @Json(name = "txtFontName") val textFontName: String = "vazir_regular",
    @Json(name = "txtAlignment") val textAlignment: TextAlignment = TextAlignment.CENTER,
    @Json(name = "txtSize") val textSize: Dimension? = null,
    @Json(name = "txtMaxLines") val textMaxLines: Int? = Int.MAX_VALUE,
    @Json(name = "txtEllipsize") val textEllipsize: TextEllipsize? = null,
    val removeFontPadding: Boolean? = false,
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
