package ir.tapsell.sdk;

import android.content.Context;

import billboard.CallbackReportQueue;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;

import java.util.HashMap;

/**
 * One ad request for a zone, run on the SDK's executor: the zone's repository serves it from its
 * cache or asks the server, and answers the listener.
 */
public final class c_2 implements Runnable {
    public final Context context;
    public final String zoneId;
    public final HashMap<String, String> extraParams;
    public final TapsellAdRequestOptions options;
    public final TapsellAdRequestListener listener;

    public c_2(Context context, String zoneId, HashMap<String, String> extraParams,
               TapsellAdRequestOptions options, TapsellAdRequestListener listener) {
        this.context = context;
        this.zoneId = zoneId;
        this.extraParams = extraParams;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void run() {
        CallbackReportQueue request = new CallbackReportQueue();
        request.taskHolder = zoneId;
        request.adType = AdTypeEnum.DIRECT_AD;
        request.extras = extraParams;
        request.options = options;
        request.sdkPlatform = SdkPlatformEnum.TAPSELL;
        request.metadata = null;
        request.lastNode = listener;
        SdkDispatcher.getInstance(context).loadAd(request, 1);
    }
}
