package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem as OnClick
import color.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import element.Element
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import timing.Time

/**
 * Appear animations are always an empty list here, so any sent in JSON have no effect. Size and
 * position fall back to their defaults when the key is absent.
 */
@JsonClass(generateAdapter = true)
class `ElementModel$DeviceBackButton`(
    tag: String,
    size: Size = Size(),
    position: Position = Position(),
    visibility: Visibility,
    appearTime: Time,
    hideTime: Time?,
    mandatory: Boolean,
    onClick: OnClick,
    val text: String = "",
    @Json(name = "bgColor") val backgroundColor: Color? = Color(0),
    @Json(name = "txtColor") val textColor: Color? = Color(0xFF000000.toInt()),
    @Json(name = "txtFontName") val textFontName: String = "vazir_regular",
) : Element(
    tag,
    size,
    position,
    visibility,
    appearTime,
    hideTime,
    mandatory,
    onClick,
    emptyList()
)
