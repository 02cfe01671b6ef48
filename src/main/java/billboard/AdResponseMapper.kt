package billboard

import app.mediation.ad.AdType
import android.graphics.Color
import element.Element
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.ElementModel

/**
 * Every page and element built here carries the ad id taken from the response, so one id links the
 * whole ad.
 */
object AdResponseMapper {
    fun createAdResponse(adResponseModel: AdResponseModel, adType: AdType): AdResponse {
        val adId = adResponseModel.a
        val pages = adResponseModel.b.map { adPageModel ->
            val elements = adPageModel.b.map { createElement(adId, it) }
            // A page without a pause layout keeps null instead of an empty layout. Pause elements
            // are mapped with the same ad id as page elements.
            val pauseLayout = adPageModel.f?.let { layout ->
                PauseLayout(
                    layout.a, layout.b, layout.c,
                    layout.d.map { createElement(adId, it) })
            }
            AdPage(
                adPageModel.a, adId, elements, adPageModel.c.value, adPageModel.d, pauseLayout,
                adPageModel.e
            )
        }
        val rewards = adResponseModel.c
        // A missing display-settings list becomes empty, so AdResponse always gets a list. Rewards
        // pass through unchanged.
        val displaySettings = adResponseModel.d ?: emptyList()
        return AdResponse(adId, adType, pages, rewards, displaySettings)
    }

    @Suppress("CyclomaticComplexMethod")
    fun createElement(adId: String, elementModel: Element): BillboardElement? {
        // This when has no else branch, so it must cover every Element subtype. A new subtype will
        // not compile until it is mapped here.
        return when (elementModel) {
            is ElementModel.Webview -> {
                val commonParams = WebViewElementCommonParams(
                    adId, elementModel.id,
                    elementModel.appearTime, elementModel.removeTime, elementModel.mandatory,
                    elementModel.appearAnimation, elementModel.size, elementModel.position,
                    elementModel.visibility, elementModel.dependencies
                )
                val url = elementModel.k
                val html = elementModel.j
                // Both legacy kinds build a BillboardView with last argument 1, and the regular
                // billboard uses 0. Playable ads take only the HTML, never the URL.
                when (elementModel.l) {
                    ElementModel.Webview.a_2.BILLBOARD ->
                        BillboardView(commonParams, html, url, 0)

                    ElementModel.Webview.a_2.PLAYABLE ->
                        PlayableAdView(commonParams, html)

                    ElementModel.Webview.a_2.LEGACY_PLAY_BANNER,
                    ElementModel.Webview.a_2.LEGACY_PLAY_DEFAULT_BANNER ->
                        BillboardView(commonParams, html, url, 1)
                }
            }
            is ElementModel.Image -> {
                // When the model gives no scale type, the image uses FIT_XY.
                ImageAdView(
                    elementModel.id,
                    adId = adId, size = elementModel.size,
                    position = elementModel.position,
                    defaultVisibility = elementModel.visibility,
                    appearTime = elementModel.appearTime,
                    removeTime = elementModel.removeTime,
                    mandatory = elementModel.mandatory,
                    appearAnimation = elementModel.appearAnimation,
                    dependencies = elementModel.dependencies,
                    url = elementModel.j,
                    scaleType = elementModel.m ?: ScaleType.FIT_XY,
                    shape = elementModel.l,
                    placeholder = elementModel.k
                )
            }

            is ElementModel.Button -> {
                // An absent l colour becomes white and an absent k colour black. p is truncated by
                // toInt, and a missing p becomes Int.MAX_VALUE. A missing r becomes false.
                TextButtonAd(
                    adId, elementModel.size,
                    elementModel.position, elementModel.visibility, elementModel.id,
                    elementModel.appearTime, elementModel.removeTime,
                    elementModel.mandatory, elementModel.appearAnimation, elementModel.dependencies, elementModel.j,
                    elementModel.l?.value ?: Color.WHITE,
                    elementModel.m, elementModel.o, elementModel.n,
                    elementModel.p?.toInt() ?: Int.MAX_VALUE,
                    elementModel.k?.value ?: Color.BLACK,
                    elementModel.r ?: false,
                    elementModel.q, elementModel.s
                )
            }
            is ElementModel.Video -> {
                // When k is absent the colour falls back to transparent.
                VideoBillboard(
                    elementModel.id, adId, elementModel.position,
                    elementModel.appearTime,
                    elementModel.visibility, elementModel.removeTime,
                    elementModel.mandatory, elementModel.appearAnimation, elementModel.dependencies, elementModel.j,
                    elementModel.n, elementModel.o,
                    elementModel.k?.value ?: Color.TRANSPARENT, elementModel.l, elementModel.m
                )
            }
            is ElementModel.Icon -> {
                // A missing colour becomes black. A missing background becomes 0, which as an ARGB
                // int is fully transparent.
                ImageElement(
                    elementModel.id,
                    adId = adId, size = elementModel.size,
                    position = elementModel.position,
                    defaultVisibility = elementModel.visibility,
                    appearTime = elementModel.appearTime,
                    removeTime = elementModel.removeTime,
                    mandatory = elementModel.mandatory,
                    appearAnimation = elementModel.appearAnimation,
                    dependencies = elementModel.dependencies,
                    token = elementModel.j,
                    url = elementModel.k,
                    color = elementModel.l?.value ?: Color.BLACK,
                    backgroundColor = elementModel.m?.value ?: 0,
                    shape = elementModel.n
                )
            }
            is ElementModel.Rectangle -> {
                // A missing fill colour becomes 0, which is fully transparent.
                RectangleElement(
                    elementModel.id,
                    adId = adId, size = elementModel.size,
                    position = elementModel.position,
                    defaultVisibility = elementModel.visibility,
                    appearTime = elementModel.appearTime,
                    removeTime = elementModel.removeTime,
                    mandatory = elementModel.mandatory,
                    appearAnimation = elementModel.appearAnimation,
                    dependencies = elementModel.dependencies,
                    fillColor = elementModel.j?.value ?: 0,
                    shape = elementModel.k
                )
            }
            is ElementModel.Progress -> {
                // Progress elements take no dependencies. Missing colours become black progress on
                // white, and representRemainingTime defaults to false.
                ProgressElement(
                    elementModel.id,
                    adId = adId, size = elementModel.size,
                    position = elementModel.position,
                    defaultVisibility = elementModel.visibility,
                    appearTime = elementModel.appearTime,
                    removeTime = elementModel.removeTime,
                    mandatory = elementModel.mandatory,
                    appearAnimation = elementModel.appearAnimation,
                    progressColor = elementModel.j?.value ?: Color.BLACK,
                    backgroundColor = elementModel.k?.value ?: Color.WHITE,
                    scaling = elementModel.l, horizontal = elementModel.m, representRemainingTime = elementModel.n ?: false
                )
            }
            is ElementModel.DeviceBackButton -> {
                DeviceBackButtonAd(
                    adId, elementModel.size, elementModel.position,
                    elementModel.visibility, elementModel.id, elementModel.appearTime, elementModel.removeTime,
                    elementModel.mandatory, elementModel.appearAnimation
                )
            }
        }
    }
}
