/*
 * Reads the device advertising ID and the limit-ad-tracking flag through the HMS identifier client
 * and wraps them in an AdInfo, refusing to run on the main thread.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Looper;

import app.bridge.DispatchAdapter;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;

import java.io.IOException;

public abstract class AdvertisingInfoUtils {
    public static AdInfo getAdInfo(Context context) throws IOException {
        // The ID lookup blocks, so it runs only away from the main looper. A background thread
        // with no looper also passes, because myLooper() then returns null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdInfo(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
        } else {
            DispatchAdapter.throwIllegalState("Cannot be called from the main thread");
            return null;
        }
    }

}
