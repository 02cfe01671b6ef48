/*
 * Static API for requesting, showing and destroying ads. Every method checks its arguments first.
 * On bad input it logs through tpslb and returns without scheduling anything; otherwise it wraps
 * the call in a task object and passes it to ExecutorHelpers.executeComputation. Request methods
 * also validate the zone id with tpsla, while show and destroy methods only require a non-null
 * adTag.
 */
package ir.tapsell.mediation;

import app.mediation.ExecutorHelpers;
import app.wrappers.ActionRunner;

import android.util.Log;

import billboard.BillboardActionTask;
import billboard.TapsellActionInvoker;

import mediator.DelegateAccessor;
import mediator.SetUserConsentAction;

public class Tapsell {

    /**
     * There is no validation here: the flag is always wrapped in a SetUserConsentAction and
     * scheduled.
     */
    public static void setUserConsent(boolean isConsentAccepted) {
        ExecutorHelpers.executeComputation(new SetUserConsentAction(isConsentAccepted));
    }

    public static void requestBannerAd(String adTag, String zoneId, int bannerSize) {
        // A failing zone id logs twice, once inside tpsla with the zone id and once from tpslb
        // with the API name.
        if (adTag == null || !tpsla(zoneId)) {
            tpslb("banner ad request");
            return;
        }
        // bannerSize is passed through unchecked; the trailing 0 here versus 1 in
        // requestMultipleNativeAds separates the two DelegateAccessor uses.
        ExecutorHelpers.executeComputation(new DelegateAccessor(zoneId, bannerSize, adTag, 0));
    }

    public static void requestMultipleNativeAds(String adTag, String zoneId, int adCount) {
        // adCount must be at least 2, so a call with adCount 1 or 0 is logged and ignored.
        if (adTag == null || !tpsla(zoneId) || adCount <= 1) {
            tpslb("multiple native ads request");
            return;
        }
        ExecutorHelpers.executeComputation(new DelegateAccessor(zoneId, adCount, adTag, 1));
    }

    public static void requestNativeAd(String adTag, String zoneId) {
        if (adTag == null || !tpsla(zoneId)) {
            tpslb("native ad request");
            return;
        }
        // Native, interstitial, app open and rewarded requests share BillboardActionTask and
        // differ only in the trailing integer: 4, 3, 2 and 5.
        ExecutorHelpers.executeComputation(new BillboardActionTask(zoneId, adTag, 4));
    }

    public static void requestInterstitialAd(String adTag, String zoneId) {
        if (adTag == null || !tpsla(zoneId)) {
            tpslb("interstitial ad request");
            return;
        }
        ExecutorHelpers.executeComputation(new BillboardActionTask(zoneId, adTag, 3));
    }

    public static void requestAppOpenAd(String adTag, String zoneId) {
        if (adTag == null || !tpsla(zoneId)) {
            tpslb("app open ad request");
            return;
        }
        ExecutorHelpers.executeComputation(new BillboardActionTask(zoneId, adTag, 2));

    }

    public static void requestRewardedAd(String adTag, String zoneId) {
        if (adTag == null || !tpsla(zoneId)) {
            tpslb("rewarded ad request");
            return;
        }
        ExecutorHelpers.executeComputation(new BillboardActionTask(zoneId, adTag, 5));
    }

    public static void showInterstitialAd(String adTag) {
        if (adTag == null) {
            tpslb("interstitial ad show");
            return;
        }
        // Show and destroy calls skip zone validation and pass only adTag; TapsellActionInvoker
        // gets 24 here, 23, 25 and 26 for the other shows, and 21 and 22 for the destroys.
        ExecutorHelpers.executeComputation(new TapsellActionInvoker(adTag, 24));
    }

    public static void showAppOpenAd(String adTag) {
        if (adTag == null) {
            tpslb("app open ad show");
            return;
        }
        ExecutorHelpers.executeComputation(new TapsellActionInvoker(adTag, 23));
    }

    public static void showBannerAd(String adTag, int position) {
        if (adTag == null) {
            tpslb("banner ad show");
            return;
        }
        // Banner show alone uses ActionRunner, and it forwards position without a range check.
        ExecutorHelpers.executeComputation(new ActionRunner(position, adTag, 4));
    }

    public static void showNativeAd(String adTag) {
        if (adTag == null) {
            tpslb("native ad show");
            return;
        }
        ExecutorHelpers.executeComputation(new TapsellActionInvoker(adTag, 25));
    }

    public static void showRewardedAd(String adTag) {
        if (adTag == null) {
            tpslb("rewarded ad show");
            return;
        }
        ExecutorHelpers.executeComputation(new TapsellActionInvoker(adTag, 26));
    }

    public static void destroyBannerAd(String adTag) {
        if (adTag == null) {
            tpslb("banner ad destroy");
            return;
        }
        ExecutorHelpers.executeComputation(new TapsellActionInvoker(adTag, 21));
    }

    public static void destroyNativeAd(String adTag) {
        if (adTag == null) {
            tpslb("native ad destroy");
            return;
        }
        ExecutorHelpers.executeComputation(new TapsellActionInvoker(adTag, 22));
    }

    // Accepts 24-digit hex ids and UUID-formatted ids
    public static boolean tpsla(String zoneId) {
        // Both patterns are anchored, so the whole string must match; hex letters may be either
        // case. For example, 24 hex characters pass, 23 fail, and a UUID needs 8-4-4-4-12 hex
        // groups. A null id fails and is logged as "null".
        if (zoneId == null || !(zoneId.matches("^[a-fA-F0-9]{24}$") || zoneId.matches("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$"))) {
            Log.e("Tapsell", "Invalid Zone Id were received for " + zoneId);
            return false;
        }
        return true;
    }

    public static void tpslb(String apiName) {
        // This only logs; each caller returns right after, so the rejected call has no other
        // effect.
        Log.e("Tapsell", "Invalid parameters were received for " + apiName + " api. The call will be ignored.");
    }
}
