package androidx.media3.common;

import android.content.Context;

import app.dispatch.CacheConfig;
import app.support.SdkHelpers;
import ir.tapsell.sdk.AdvertisingInfoUtils;
import ir.tapsell.sdk.SdkBaseComponent;
import ir.tapsell.sdk.SdkDispatcher2;
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider$AdvertisingIdListener;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

/**
 * A deferred action whose body the kind picks; first and second hold what that kind works on.
 *
 * Kind 14 (a context, an advertising-id listener): reads the advertising id and the OAID into the
 * ad network's user info, then tells the listener the search has ended. Kind 15 (a context, the
 * network's preferences): reads the app set id and stores it with its scope. Kinds 27 and 28 (a
 * task, its executor): run the task. Kinds 14 and 15 block, so they run on their own threads.
 */
public final class n_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public n_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                Context context = (Context) first;
                AdInfo adInfo = null;
                try {
                    adInfo = SdkHelpers.fetchAdInfo(context);
                } catch (Throwable e) {
                    SdkBaseComponent.logMessage(false, android.util.Log.WARN, SdkBaseComponent.buildTag("AdvertisingId"), "advertising id not available: " + e, null);
                }
                // The request headers take no null: an id that could not be had is sent empty.
                if (adInfo == null) adInfo = new AdInfo("", null);
                try {
                    AdInfo oaid = AdvertisingInfoUtils.getAdInfo(context);
                    if (oaid != null) adInfo.huaweiOaid = oaid.advertisingId;
                } catch (Throwable e) {
                    SdkBaseComponent.logMessage(false, android.util.Log.WARN, SdkBaseComponent.buildTag("AdvertisingId"), "OAID not available: " + e, null);
                }
                if (adInfo.huaweiOaid == null) adInfo.huaweiOaid = "";
                CacheConfig config = CacheConfig.instance;
                if (config != null) {
                    UserExtraInfo info = config.getUserExtraInfo();
                    AdInfo previous = info.adInfo;
                    if (previous != null) {
                        adInfo.velvoTor = previous.velvoTor;
                        adInfo.appSetScope = previous.appSetScope;
                    }
                    info.adInfo = adInfo;
                }
                ((TapsellAdvertisingIdProvider$AdvertisingIdListener) second).onAdIdTermination();
                return;
            }
            case 15: {
                Context context = (Context) first;
                SdkDispatcher2 preferences = (SdkDispatcher2) second;
                AdInfo appSet = null;
                try {
                    appSet = SdkHelpers.fetchAppSetInfo(context);
                } catch (Throwable e) {
                    SdkBaseComponent.logMessage(false, android.util.Log.WARN, SdkBaseComponent.buildTag("AppSetId"), "app set id not available: " + e, null);
                }
                if (appSet == null) return;
                preferences.putString("app-set-id", appSet.velvoTor);
                preferences.putString("app-set-scope", appSet.appSetScope);
                CacheConfig config = CacheConfig.instance;
                if (config != null && config.getUserExtraInfo().adInfo != null) {
                    config.getUserExtraInfo().adInfo.setVelvoTor(appSet.velvoTor);
                    config.getUserExtraInfo().adInfo.setAppSetScope(appSet.appSetScope);
                }
                return;
            }
            case 27:
            case 28:
                ((Runnable) first).run();
                return;
            case 13:
                // A billboard element (first) whose appear time came, drawn by the page drawer (second).
                ((billboard.BillboardElement) first).appear((Context) ((ir.tapsell.sdk.SdkDispatcher) second).secondary);
                return;
            default:
                throw new UnsupportedOperationException("n_2 kind " + kind);
        }
    }
}
