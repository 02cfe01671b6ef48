/*
 * Turns a network ad response into the AdResponse the billboard renders. createAdResponse walks
 * each page and maps its elements and optional pause layout through createElement. It then packs
 * the pages, reward pages and callbacks together with the ad id and ad type. createElement picks a
 * view class by element subtype and copies the shared fields: tag, size, position, visibility,
 * timing, mandatory flag and click action. Where the model leaves a colour or flag null, it fills
 * a default, and the same ad id is stamped on every page and element it builds.
 */
package billboard

import app.mediation.ad.AdType
import android.graphics.Color
import element.Element
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.ElementModel

object AdResponseMapper {
    /** The mapper itself, for the callers that build it (SdkHelper). */
    operator fun invoke(): AdResponseMapper = this

    /**
     * Pages keep the model's order. An element that maps to null is dropped by mapNotNull instead
     * of failing the page, so a page may end up with fewer elements than the model lists.
     */
    internal fun createAdResponse(adResponseModel: AdResponseModel, adType: AdType): AdResponse {
        val adId = adResponseModel.id
        val pages = adResponseModel.pages.map { adPageModel ->
            val elements = ArrayList(adPageModel.elements.mapNotNull { createElement(adId, it) })
            // A page without a pause layout gets null. When one is present, its elements go
            // through the same createElement mapping as the page's own elements.
            val pauseLayout = adPageModel.pauseLayout?.let { layout ->
                PauseLayout(
                    layout.appearTime, layout.dismissTime, layout.windowDimLevel,
                    ArrayList(layout.elements.mapNotNull { createElement(adId, it) }))
            }
            // Unlike element colours, the page background colour is read with no null fallback.
            AdPage(
                adId, adPageModel.tag, elements, adPageModel.backgroundColor.value, adPageModel.dismissTime, pauseLayout,
                adPageModel.completeTime
            )
        }
        val rewards = adResponseModel.rewardPages
        // A response with no callbacks yields an empty list, so null never reaches AdResponse
        // here. Reward pages are passed on as received.
        val displaySettings = adResponseModel.callbacks ?: emptyList()
        return AdResponse(adId, adType, pages, rewards, displaySettings)
    }

    /**
     * Each branch maps one ElementModel subtype. The argument order differs between view classes
     * (tag comes before adId in some and after it in others), so match each call to its own
     * constructor when editing.
     */
    @Suppress("CyclomaticComplexMethod")
    fun createElement(adId: String, elementModel: Element): BillboardElement? {
        return when (elementModel) {
            is ElementModel.Webview -> {
                // The fields shared by every web-view kind are built once and passed to whichever
                // view the content type selects.
                val commonParams = WebViewElementCommonParams(
                    adId, elementModel.tag,
                    elementModel.appearTime, elementModel.hideTime, elementModel.mandatory,
                    elementModel.onClick, elementModel.size, elementModel.position,
                    elementModel.visibility, elementModel.appearAnimations
                )
                val url = elementModel.loadContent
                val html = elementModel.loadUrl
                // BILLBOARD and the two legacy banner kinds all build a BillboardView and differ
                // only in the last argument, 0 versus 1. PLAYABLE gets only the second of the two
                // strings.
                when (elementModel.contentType) {
                    ElementModel.Webview.Kind.BILLBOARD ->
                        BillboardView(commonParams, html, url, 0)

                    ElementModel.Webview.Kind.PLAYABLE ->
                        PlayableAdView(commonParams, html)

                    ElementModel.Webview.Kind.LEGACY_PLAY_BANNER,
                    ElementModel.Webview.Kind.LEGACY_PLAY_DEFAULT_BANNER ->
                        BillboardView(commonParams, html, url, 1)
                }
            }
            is ElementModel.Image -> {
                // A missing content scale falls back to FIT_XY.
                ImageAdView(
                    elementModel.tag, adId, elementModel.size, elementModel.position, elementModel.visibility,
                    elementModel.appearTime, elementModel.hideTime, elementModel.mandatory, elementModel.onClick,
                    elementModel.appearAnimations, elementModel.url, elementModel.contentScale ?: ScaleType.FIT_XY,
                    elementModel.shape, elementModel.placeholder
                )
            }

            is ElementModel.Button -> {
                // An absent text colour becomes white and an absent background black. A missing
                // line limit becomes Int.MAX_VALUE, and a missing removeFontPadding false.
                TextButtonAd(
                    adId, elementModel.size,
                    elementModel.position, elementModel.visibility, elementModel.tag,
                    elementModel.appearTime, elementModel.hideTime,
                    elementModel.mandatory, elementModel.onClick, elementModel.appearAnimations, elementModel.text,
                    elementModel.textColor?.value ?: Color.WHITE,
                    elementModel.textFontName, elementModel.textSize, elementModel.textAlignment,
                    elementModel.textMaxLines?.toInt() ?: Int.MAX_VALUE,
                    elementModel.backgroundColor?.value ?: Color.BLACK,
                    elementModel.removeFontPadding ?: false,
                    elementModel.textEllipsize, elementModel.shape
                )
            }
            is ElementModel.Video -> {
                // When the shutter colour is absent it falls back to transparent.
                VideoBillboard(
                    elementModel.tag, adId, elementModel.position,
                    elementModel.appearTime,
                    elementModel.visibility, elementModel.hideTime,
                    elementModel.mandatory, elementModel.onClick, elementModel.appearAnimations, elementModel.size,
                    elementModel.url, elementModel.placeholder,
                    elementModel.shutterBackgroundColor?.value ?: Color.TRANSPARENT, elementModel.keepShutterOnVideoRender,
                    elementModel.keepContentOnPlayerReset
                )
            }
            is ElementModel.Icon -> {
                // A null secondary name becomes an empty string and a null icon colour becomes
                // black. A null background becomes 0, which as an ARGB int is fully transparent.
                ImageElement(
                    adId, elementModel.tag, elementModel.size, elementModel.position, elementModel.visibility,
                    elementModel.appearTime, elementModel.hideTime, elementModel.mandatory, elementModel.onClick,
                    elementModel.appearAnimations, elementModel.name, elementModel.secondaryName ?: "",
                    elementModel.color?.value ?: Color.BLACK, elementModel.backgroundColor?.value ?: 0, elementModel.shape
                )
            }
            is ElementModel.Rectangle -> {
                // A null background colour becomes 0, which is fully transparent as an ARGB int.
                RectangleElement(
                    elementModel.tag, adId, elementModel.size, elementModel.position, elementModel.visibility,
                    elementModel.appearTime, elementModel.hideTime, elementModel.mandatory, elementModel.onClick,
                    elementModel.appearAnimations, elementModel.backgroundColor?.value ?: 0, elementModel.shape
                )
            }
            is ElementModel.Progress -> {
                // Progress elements take no dependencies. Missing colours become black progress on
                // white, and fill defaults to false.
                ProgressElement(
                    elementModel.tag, adId, elementModel.size, elementModel.position, elementModel.visibility,
                    elementModel.appearTime, elementModel.hideTime, elementModel.mandatory, elementModel.onClick,
                    elementModel.progressColor?.value ?: Color.BLACK, elementModel.trackColor?.value ?: Color.WHITE,
                    elementModel.indeterminate, elementModel.horizontal, elementModel.fill ?: false
                )
            }
            is ElementModel.DeviceBackButton -> {
                // Back-button elements take only the shared fields and get no appearance
                // animations.
                DeviceBackButtonAd(
                    elementModel.tag, elementModel.size, elementModel.position,
                    elementModel.visibility, adId, elementModel.appearTime, elementModel.hideTime,
                    elementModel.mandatory, elementModel.onClick
                )
            }
        }
    }
}
