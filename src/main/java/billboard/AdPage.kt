/*
 * Holds one page of a billboard ad: its elements, an optional pause layout, a background colour
 * and the timing triggers that close it or move it on. Construction gets a timing handler, the
 * AdManager, a reporter and the AdsContext. It creates each of the last three when its holder is
 * empty and stores it there, so later pages reuse them. load schedules the layout's triggers, and
 * destroyPage tears the page down.
 */
package billboard

import androidx.constraintlayout.widget.ConstraintLayout
import app.mediation.DependencyContainer as CoreComponentImpl
import app.mediation.MediationRegistry
import app.dispatch.AdsContext
import control.AdsContextHolder
import billboard.ActionRunnable as PageCallback
import ir.tapsell.mediation.billboard.ad.draw.timing.TimingHandler
import ir.tapsell.sdk.SdkDispatcher
import java.util.Objects
import app.dispatch.DragHelperCallback
import timing.Time2 as TimingTrigger
import app.bridge.DispatchAdapter.throwTapsell

class AdPage (
    @JvmField val adId: String,
    @JvmField val pageId: String,
    @JvmField val components: ArrayList<BillboardElement>,
    val backgroundColor: Int,
    val closeAction: TimingTrigger?,
    @JvmField val layers: PauseLayout?,
    val primaryTrigger: TimingTrigger
) {
    var isPagePaused = false
    val timing: TimingHandler
    @JvmField val adManager: AdManager
    val reporter: SdkDispatcher
    @JvmField val manager: AdsContext
    init {
        // Construction throws when no initializer is registered for ShapeListener, so no page
        // exists without the billboard component.
        MediationRegistry.getInitializer(ShapeListener::class.java)
            ?: throwTapsell("Unable to find billboard component in ad page")
        timing = android.support.v4.media.session.b_2.C() as TimingHandler
        // The AdManager is stored in DragHelperCallback, so every page and BillboardCommand's
        // dismiss step share one instance.
        adManager = DragHelperCallback.adManager ?: AdManager().also { DragHelperCallback.adManager = it }
        reporter = android.support.v4.media.session.b_2.b as SdkDispatcher? ?: SdkDispatcher(
            (android.support.v4.media.session.b_2.a_4 as CoreComponentImpl).context,
            android.support.v4.media.session.b_2.C() as TimingHandler
        ).also { android.support.v4.media.session.b_2.b = it }
        manager =
            AdsContextHolder.instance ?: AdsContext(
                (android.support.v4.media.session.b_2.a_4 as CoreComponentImpl).context,
                reporter
            ).also {
                AdsContextHolder.instance = it
            }
    }

    fun destroyPage() = components.forEach { element ->
        element.destroy()
    }.also {
        layers?.elements?.forEach { element -> (element as BillboardElement).destroy() }
        // The AdsContext comes from AdsContextHolder, so clearing its registry affects every page
        // that shares that context.
        manager.registry = null
    }

    fun load(layout: ConstraintLayout) {
        val timer = timing

        // Each appear and dismiss trigger is keyed by this page's id. The appear callback gets
        // this page and the layout, while the dismiss callback gets only this page, with kind 1.
        layers?.appearTime?.forEach {
            timer.schedule(it as TimingTrigger, pageId, DefaultAction.first, androidx.media3.common.n_2(this, 12, layout))
        }
        layers?.dismissTime?.forEach {
            timer.schedule(it as TimingTrigger, pageId, DefaultAction.first, PageCallback(this, 1))
        }
    }

    /**
     * Only pageId and adId decide equality and the hash, so two pages with the same ids but
     * different contents count as one in sets and maps.
     */
    override fun equals(other: Any?) = other is AdPage && other.pageId == pageId && other.adId == adId

    override fun hashCode() = Objects.hash(pageId, adId)

}
