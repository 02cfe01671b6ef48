/*
 * Requests a direct ad for this repository's zone. A missing request is first replaced by a
 * default one. The request then goes to RequestRepository together with a TaskRouter that wraps an
 * SdkDispatcher2 built from this manager and code 19.
 */
package ir.tapsell.sdk;

import android.content.Context;

import app.dispatch.TaskRouter;
import billboard.CallbackReportQueue;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.repository.RequestRepository;

public final class DirectAdManager extends AdRepository {

    @Override
    public final void doRequest(CallbackReportQueue requestParam) {
        String tag = this.tag;
        DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag(tag), "request ad ...", null);

        // A null request becomes one for the repository's own zone, typed DIRECT_AD on the TAPSELL
        // platform, with no extras, options or metadata.
        if (requestParam == null) {
            final String zoneId = this.repositoryName;

            DelegateAccessor.logWarningTagged(tag, "requestParam is null: Creating requestParam with global zoneId:" + zoneId);
            CallbackReportQueue defaultParam = new CallbackReportQueue();
            defaultParam.taskHolder = zoneId;
            defaultParam.adType = AdTypeEnum.DIRECT_AD;
            defaultParam.extras = null;
            defaultParam.options = null;
            defaultParam.sdkPlatform = SdkPlatformEnum.TAPSELL;
            defaultParam.metadata = null;
            requestParam = defaultParam;
        }

        DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag(tag), "request ad: zoneId" + requestParam.taskHolder, null);

        // The callback gets this manager and code 19, and the TaskRouter below is built with the
        // same context and the same code 19.
        SdkDispatcher2 callback = new SdkDispatcher2(this, 19);
        DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag("AdManager"), "request direct ad ...", null);
        // The returned instance is not kept, and requestDirectAd is called through the class.
        RequestRepository.getInstance();
        Context context = this.context;
        RequestRepository.requestDirectAd(requestParam, context, new TaskRouter(context, 19, callback));
    }

    /**
     * Log tag read at the start of doRequest; nothing in this class assigns it.
     */
    public String tag;

    public DirectAdManager(Context context, String adZoneId, CacheSize cacheSize, int adCount) {
        super(context, adZoneId, cacheSize, adCount);
    }
}
