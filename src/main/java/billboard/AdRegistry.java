/*
 * Keeps one insertion-ordered map from ad id to either a billboard ad presenter or an event
 * subject. registerAd picks a presenter class from the ad's type and stores it under the id. getAd
 * reads the presenter back. subscribe creates a subject for an unknown id and attaches a callback
 * to it. Ads and subjects share the one map, so each id should be used for only one of the two
 * kinds.
 */
package billboard;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import common.Start;
import app.rx2.BaseSubject;
import app.rx2.PassthroughSubject;
import app.billboard.support.BillboardUtils;
import kotlin.jvm.functions.Function1;

public class AdRegistry {
    /**
     * Re-putting an existing id replaces the value but keeps the id's original position in
     * iteration order.
     */
    public final LinkedHashMap handlers;

    public AdRegistry(AdEventSource res, int kt) {
        // kt picks the listeners: 3 attaches AdActionTask kind 20 to events; 4 attaches
        // RegistryListener kinds 0 and 1 to events and updates; any other value attaches
        // AdActionTask kind 1 to events. Each branch assigns handlers before it hands this to a
        // listener.
        switch (kt) {
            case 3:
                this.handlers = new LinkedHashMap();
                AdActionTask adActionTask = new AdActionTask(this, 20);
                BillboardUtils.collectWith(res.events, adActionTask);
                return;
            case 4:
                this.handlers = new LinkedHashMap();
                RegistryListener eventListener = new RegistryListener(this, 0);
                BillboardUtils.collectWith(res.events, eventListener);
                RegistryListener updateListener = new RegistryListener(this, 1);
                BillboardUtils.collectWith(res.updates, updateListener);
                return;
            default:
                this.handlers = new LinkedHashMap();
                AdActionTask defaultTask = new AdActionTask(this, 1);
                BillboardUtils.collectWith(res.events, defaultTask);
                return;
        }
    }

    public BillboardAd getAd(String id) {
        // Gives null for an absent id; if subscribe stored a subject under this id, the cast
        // throws ClassCastException.
        return (BillboardAd) this.handlers.get(id);
    }

    public void registerAd(String id, AdConfig ad, FrameLayout frameLayout) {
        BillboardAd p;
        switch (ad.type) {
            case REWARDED:
                p = new FullScreenAdPresenter(ad, frameLayout);
                break;
            case INTERSTITIAL:
                p = new FullScreenAdPresenter(ad, frameLayout);
                break;
            case APP_OPEN:
                p = new FullScreenAdPresenter(ad, frameLayout);
                break;
            case BANNER:
                p = new BannerBillboardAd(ad, frameLayout);
                break;
            case NATIVE:
                p = new UnityNativeBillboard(ad, frameLayout);
                break;
            case PRE_ROLL:
                // PreRoll is refused, and nothing is stored under the id.
                Start.throwTapsell("Unsupported ad type received in onBoardAd registration: `PreRoll`.");
                return;
            default:
                Start.throwUnsupported();
                return;
        }
        this.handlers.put(id, p);
    }

    public void subscribe(String id, Function1 callback) {
        Object handler = this.handlers.get(id);
        if (handler == null) {
            handler = new PassthroughSubject();
            this.handlers.put(id, handler);
        }
        BillboardUtils.collectWith((BaseSubject) handler, callback);
    }

    /**
     * The callback handler's registry: handlers by ad id, filled by the handler; the hub is the
     * one its ads' events come from.
     */
    public AdRegistry(BillboardEvents events) {
        this.handlers = new LinkedHashMap();
    }

    /** The web and image elements' shared registry: handlers by ad id. */
    public AdRegistry() {
        this.handlers = new LinkedHashMap();
    }

    public AdRegistry(int kt) {
        if (kt != 2) {
            this.handlers = new LinkedHashMap();
        } else {
            this.handlers = new LinkedHashMap<>();
        }
    }
}
