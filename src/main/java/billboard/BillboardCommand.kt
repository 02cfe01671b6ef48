/*
 * Runs one billboard lifecycle step, chosen by kind, for an ad looked up by id in the AdsContext's
 * AdRegistry. Every step throws the context's invalid-state error when the id is unknown. Resume,
 * next page, pause and destroy then move the ad's state among ACTIVE, PAUSED and TERMINATED. Pause
 * and resume also notify the page's callbacks and change element states. Next page advances
 * pageIndex and draws and times the next page, or dismisses and releases the ad once all pages
 * have been shown.
 */
package billboard

import android.content.Context
import app.dispatch.AdsContext
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import kotlin.jvm.internal.Lambda
import app.logging.AppLogger
import app.dispatch.DragHelperCallback
import billboard.SessionState as AdState
import billboard.ViewState as ElementState
import billboard.ActionRunnable as PageCallback
import billboard.FailedAdInfo as AdFailure

// kind: 0 init, 1 resume, 2 next page, 3 pause, 4 show failure, otherwise destroy
internal class BillboardCommand(val manager: AdsContext, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The value is the ad id String for every kind except 4, which passes a failure record
     * carrying the ad id. A value of the wrong type fails the cast.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val id = value as String
                val ad = (manager.registry as AdRegistry).getAd(id)
                if (ad != null) {
                    val context = manager.context as Context
                    ad.attachView(context)
                    ad.startDraw(context)
                } else throw manager.invalidStateError("Init")
            }
            1 -> {
                val id = value as String
                val ad = (manager.registry as AdRegistry).getAd(id)
                if (ad != null) {
                    // Resume acts only on a PAUSED ad. Any other state is reported through
                    // reportInvalidState rather than thrown, unlike an unknown id.
                    if (ad.state == AdState.PAUSED) {
                        val page = ad.getCurrentPage()
                        if (page != null) {
                            val adManager = page.adManager
                            val pageId = page.pageId
                            AppLogger.log("Billboard", "Show", "Triggering page resume")
                            // Resume listeners registered in the shared AdManager under this page
                            // id run before any element resumes. A page with no entry skips this
                            // step.
                            adManager.resumeCallbacks[pageId]?.forEach { listener -> listener() }
                            page.components.forEach { element ->
                                when (element.lifecycleState) {
                                    // Only PAUSED elements are resumed and set ACTIVE.
                                    // ONSCREEN_PAUSED elements are left as they are, and any other
                                    // state is logged without change.
                                    ElementState.PAUSED -> {
                                        element.resume()
                                        element.setLifecycleState(ElementState.ACTIVE)
                                    }
                                    ElementState.ONSCREEN_PAUSED -> {}
                                    else -> element.logInvalidState("Resume")
                                }
                            }
                            val layers = page.layers
                            // Elements of the pause layout follow the same state rules as the page
                            // components.
                            if (layers != null) {
                                (layers.elements as ArrayList<BillboardElement>).forEach { element ->
                                    when (element.lifecycleState) {
                                        ElementState.PAUSED -> {
                                            element.resume()
                                            element.setLifecycleState(ElementState.ACTIVE)
                                        }
                                        ElementState.ONSCREEN_PAUSED -> {}
                                        else -> element.logInvalidState("Resume")
                                    }
                                }
                            }
                        }
                        // The ad becomes ACTIVE even when getCurrentPage returned null.
                        ad.state = AdState.ACTIVE
                    } else ad.reportInvalidState("Resume")
                } else throw manager.invalidStateError("Resume")
            }
            2 -> {
                val id = value as String
                val ad = (manager.registry as AdRegistry).getAd(id)
                if (ad != null) {
                    val config = ad.ad
                    val pages = config.pages
                    // A page can advance only from ACTIVE, so a PAUSED or TERMINATED ad throws
                    // IllegalAdStateException.
                    if (ad.state != AdState.ACTIVE) {
                        throw IllegalAdStateException(
                            "Illegal Billboard ad state was encountered: " +
                                "Received next page draw call for a ${ad.state} ad"
                        )
                    }
                    // pageIndex counts the pages already shown. With 3 pages, a pageIndex of 3
                    // dismisses the ad, while a pageIndex of 2 shows pages[2] and becomes 3.
                    if (pages.size == ad.pageIndex) {
                        // This is the same shared AdManager that AdPage stores in
                        // DragHelperCallback, so the listener notified here is the one the pages
                        // use.
                        val adManager = DragHelperCallback.adManager ?: AdManager().also { DragHelperCallback.adManager = it }
                        val adId = config.id
                        AppLogger.log("Billboard", "Show", "Triggering ad dismiss")
                        adManager.dismissListener.onDismiss(adId)
                        // The ad is released only after the dismiss listener has been told.
                        ad.release()
                    } else {
                        // The current page is destroyed before pageIndex moves on.
                        ad.getCurrentPage()?.destroyPage()
                        // takeIf covers a pageIndex above pages.size. Then nothing is drawn, but
                        // the state is still set to ACTIVE.
                        val pageIdx = ad.pageIndex.takeIf { it < pages.size }
                        val iPage = if (pageIdx != null) {
                            ad.pageIndex += 1
                            pages[pageIdx]
                        } else null
                        if (iPage != null) {
                            val pageId = iPage.pageId
                            val timer = iPage.timing
                            val container = ad.container
                            // Without a container, the background and load steps are skipped, but
                            // the components still go to drawElements and both triggers are still
                            // scheduled.
                            container?.setBackgroundColor(iPage.backgroundColor)
                            iPage.reporter.drawElements(container, iPage.components)
                            if (container != null) {
                                iPage.load(container)
                            }
                            // primaryTrigger fires PageCallback kind 2 and the optional
                            // closeAction fires kind 0, both keyed by the page id.
                            timer.schedule(iPage.primaryTrigger, pageId, DefaultAction.first, PageCallback(iPage, 2))
                            val closeAction = iPage.closeAction
                            if (closeAction != null) {
                                timer.schedule(closeAction, pageId, DefaultAction.first, PageCallback(iPage, 0))
                            }
                        }
                        ad.state = AdState.ACTIVE
                    }
                } else throw manager.invalidStateError("PageDismiss")
            }
            3 -> {
                val id = value as String
                val ad = (manager.registry as AdRegistry).getAd(id)
                if (ad != null) {
                    if (ad.state == AdState.ACTIVE) {
                        val page = ad.getCurrentPage()
                        if (page != null) {
                            val adManager = page.adManager
                            val pageId = page.pageId
                            AppLogger.log("Billboard", "Show", "Triggering page pause")
                            adManager.pauseCallbacks[pageId]?.forEach { listener -> listener() }
                            page.components.forEach { element ->
                                when (element.lifecycleState) {
                                    ElementState.ACTIVE -> {
                                        element.pause()
                                        element.setLifecycleState(ElementState.PAUSED)
                                    }
                                    ElementState.ONSCREEN_PAUSED -> {}
                                    else -> element.logInvalidState("Pause")
                                }
                            }
                            val layers = page.layers
                            if (layers != null) {
                                (layers.elements as ArrayList<BillboardElement>).forEach { element ->
                                    when (element.lifecycleState) {
                                        ElementState.ACTIVE -> {
                                            element.pause()
                                            element.setLifecycleState(ElementState.PAUSED)
                                        }
                                        ElementState.ONSCREEN_PAUSED -> {}
                                        else -> element.logInvalidState("Pause")
                                    }
                                }
                            }
                        }
                        ad.state = AdState.PAUSED
                    } else ad.reportInvalidState("Pause")
                } else throw manager.invalidStateError("Pause")
            }
            4 -> {
                val failure = value as AdFailure
                // A show failure releases the ad without touching its page or its state.
                val ad = (manager.registry as AdRegistry).getAd(failure.adId)
                if (ad != null) {
                    ad.release()
                } else throw manager.invalidStateError("ShowFailure")
            }
            else -> {
                val id = value as String
                // The handler entry for the id is removed whenever the ad is found, even when it
                // was already TERMINATED. An unknown id throws before the removal.
                val ad = (manager.registry as AdRegistry).getAd(id)
                if (ad != null) {
                    // Destroy tears the page down only once, because a TERMINATED ad only reports
                    // the invalid state.
                    if (ad.state != AdState.TERMINATED) {
                        ad.getCurrentPage()?.destroyPage()
                        ad.state = AdState.TERMINATED
                    }
                    else ad.reportInvalidState("Destroy")
                } else throw manager.invalidStateError("Destroy")
                (manager.registry as AdRegistry).handlers.remove(id)
            }
        }
    }
}
