package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem as OnClick
import animation.AnimationModel
import billboard.TextAlignment
import billboard.TextEllipsize
import color.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dimensions.Dimension
import element.Element
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import placeholder.PlaceholderType
import shape.ShapeType
import billboard.BillboardScaleType as ImageFit
import timing.Time

/**
 * The elements of an ad page, as the server sends them. The "type" label picks the kind (see
 * BillboardJsonSetup); element.Element names this same base class.
 */
sealed class ElementModel(
    val tag: String,
    open val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearTime: Time,
    val hideTime: Time?,
    val mandatory: Boolean,
    val onClick: OnClick,
    val appearAnimations: List<AnimationModel>,
) {
    /**
     * Defaults apply only when a key is absent. An explicit null on a nullable field such as bgColor
     * gives null, not the default, while null on text or txtFontName fails parsing. txtMaxLines
     * defaults to Int.MAX_VALUE, so an absent key and an explicit null give different values.
     */
    @JsonClass(generateAdapter = true)
    class Button(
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
    /**
     * Appear animations are always an empty list here, so any sent in JSON have no effect. Size and
     * position fall back to their defaults when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    class DeviceBackButton(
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
    /**
     * Unlike Button, size and position have no defaults here, so they must be sent. name must be
     * present and non-null, while secondaryName and shape may be left out.
     */
    @JsonClass(generateAdapter = true)
    class Icon(
        tag: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: Time,
        hideTime: Time?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<AnimationModel> = emptyList(),
        val name: String,
        val secondaryName: String? = null,
        val color: Color?,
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
    /**
     * url is the only field here that must be present and non-null. If placeholder, shape or contentScale are
     * left out, they are null.
     */
    @JsonClass(generateAdapter = true)
    class Image(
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
        val contentScale: ImageFit?=null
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
    /**
     * fill defaults to null rather than false, so an absent key can be told apart from an explicit
     * false. indeterminate and horizontal fall back to false.
     */
    @JsonClass(generateAdapter = true)
    class Progress(
        tag: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: Time,
        hideTime: Time?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<AnimationModel> = emptyList(),
        val progressColor: Color?,
        val trackColor: Color?,
        val indeterminate: Boolean = false,
        val horizontal: Boolean = false,
        val fill: Boolean? = null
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
    /**
     * backgroundColor has no default and may be null. shape is null when the key is left out.
     */
    @JsonClass(generateAdapter = true)
    class Rectangle(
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
    /**
     * size is a MediaSize, handed to Element as the size. keepShutterOnVideoRender and
     * keepContentOnPlayerReset default to false when absent.
     */
    @JsonClass(generateAdapter = true)
    class Video(
        tag: String,
        position: Position,
        visibility: Visibility,
        appearTime: Time,
        hideTime: Time?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<AnimationModel> = emptyList(),
        override val size: MediaSize,
        val shutterBackgroundColor: Color?,
        val keepShutterOnVideoRender: Boolean = false,
        val keepContentOnPlayerReset: Boolean = false,
        val url: String,
        val placeholder: PlaceholderType? = null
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
    }
    @JsonClass(generateAdapter = true)
    class Webview(
        tag: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: Time,
        hideTime: Time?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<AnimationModel> = emptyList(),
        val loadUrl: String,
        val loadContent: String,
        val contentType: Kind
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
    }}
