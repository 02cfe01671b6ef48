/*
 * Runs one of three actions on an AdPage, picked by kind. Kind 0 asks the page's AdManager to show
 * the page. Kind 1 resumes the page in a fixed order: the resume callbacks registered for the page
 * id run first, then paused components resume, then the pause layer's appeared elements and its
 * root are hidden. Any other kind marks the page completed and may emit the ad's reward event.
 */
package billboard;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.AdsContext;
import app.logging.AppLogger;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    /**
     * 0 shows, 1 resumes and every other value completes; the value is fixed at construction.
     */
    public final int kind;
    public final AdPage billboard;

    public ActionRunnable(AdPage billboard, int kind) {
        this.kind = kind;
        this.billboard = billboard;
    }

    @Override
    public final void run() {
        AdPage adPage = this.billboard;
        switch (this.kind) {
            case 0:
                adPage.adManager.showPage(adPage.pageId);
                return;
            case 1:
                AdManager adManager = adPage.adManager;
                String pageId = adPage.pageId;
                // Both getClass calls throw a NullPointerException here if the manager or page id
                // is null, before any callback runs.
                adManager.getClass();
                pageId.getClass();
                AppLogger.instance.verbose("Billboard", "Show", "Triggering page resume");
                // With no entry for the page id, no callbacks run; otherwise each Function0 runs
                // in list order with no argument.
                List listeners = (List) adManager.resumeCallbacks.get(pageId);
                if (listeners != null) {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        ((Function0) it.next()).invoke();
                    }
                }
                Iterator<BillboardElement> it2 = adPage.components.iterator();
                while (it2.hasNext()) {
                    BillboardElement next = it2.next();
                    // Only ONSCREEN_PAUSED components are resumed and moved to ACTIVE; a component
                    // already ACTIVE is logged as invalid and is not resumed twice.
                    if (next.lifecycleState == ViewState.ONSCREEN_PAUSED) {
                        next.resume();
                        next.setLifecycleState(ViewState.ACTIVE);
                    } else {
                        next.logInvalidState("ResumeOnscreen");
                    }
                }
                AdsContext adsContext = adPage.manager;
                PauseLayout pauseLayout = adPage.layers;
                adsContext.getClass();
                pauseLayout.getClass();
                Iterator<BillboardElement> it3 = pauseLayout.elements.iterator();
                while (it3.hasNext()) {
                    BillboardElement next2 = it3.next();
                    // An ACTIVE element that has APPEARED is hidden and marked DISAPPEARED; an
                    // ACTIVE element that has not appeared is left alone, and any other lifecycle
                    // state is only logged.
                    if (next2.lifecycleState == ViewState.ACTIVE) {
                        if (next2.appearanceState == VisibilityChange.APPEARED) {
                            next2.hideView();
                            next2.setAppearanceState(VisibilityChange.DISAPPEARED);
                            View view = next2.view;
                            if (view != null) {
                                // 4 is View.INVISIBLE, so the view keeps its layout space but is
                                // not drawn.
                                view.setVisibility(4);
                            }
                        }
                    } else {
                        next2.logInvalidState("Disappear");
                    }
                }
                // The context's root is hidden the same way; a null root is skipped.
                ConstraintLayout constraintLayout = (ConstraintLayout) adsContext.root;
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(4);
                    return;
                }
                return;
            default:
                AppLogger.instance.info("Billboard", "Draw", "Ad page was completed.", new Pair[]{new Pair("Tag", adPage.adId)});
                // Completion logs the ad tag and sets paused; nothing is released here.
                adPage.setPagePaused(true);
                // A page among the ad's reward pages earns the reward (BillboardEvents.adRewards).
                BillboardAd shown = AdController.shownAds().getAd(adPage.adId);
                if (shown != null && shown.ad.rewards.contains(adPage.pageId)) AdController.events().adRewards.emit(adPage.adId);
                return;
        }
    }
}
