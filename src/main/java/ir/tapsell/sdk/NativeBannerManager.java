/*
 * Requests native banner ads for this repository's zone. A null request is replaced by a default
 * NATIVE_BANNER one, and the requested count is raised from 0 to 1. The request then goes to
 * RequestRepository with a TaskRouter that wraps a MultiHolder listener.
 */
package ir.tapsell.sdk;

import android.content.Context;

import app.dispatch.TaskRouter;
import app.dispatch.MultiHolder;
import billboard.CallbackReportQueue;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.repository.RequestRepository;

import java.util.concurrent.atomic.AtomicInteger;

public final class NativeBannerManager extends AdRepository {

    @Override
    public final void doRequest(CallbackReportQueue requestParam) {
        DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag("RepositoryManager"), "request ad ...", null);

        // The default request uses the repository name as its zone and the TAPSELL platform, with
        // no extras, options or metadata.
        if (requestParam == null) {
            CallbackReportQueue defaultParam = new CallbackReportQueue();
            defaultParam.taskHolder = repositoryName;
            defaultParam.adType = AdTypeEnum.NATIVE_BANNER;
            defaultParam.extras = null;
            defaultParam.options = null;
            defaultParam.sdkPlatform = SdkPlatformEnum.TAPSELL;
            defaultParam.metadata = null;
            requestParam = defaultParam;
        }

        AtomicInteger requestedCount = this.requestedCount;
        // Only a count of exactly 0 becomes 1; any other value, including a negative one, is left
        // as it is.
        if (requestedCount.get() == 0) {
            requestedCount.set(1);
        }
        // The listener receives this manager, code 19, the final request and false, and the
        // TaskRouter below is built with the same code 19.
        MultiHolder listener = new MultiHolder(this, 19, requestParam, false);
        DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag("AdManager"), "request native banner ad ...", null);
        // The returned instance is not kept, and requestNativeBannerAd is called through the
        // class.
        RequestRepository.getInstance();
        Context context = this.context;
        RequestRepository.requestNativeBannerAd(requestParam, context, new TaskRouter(context, 19, listener));
    }


    public NativeBannerManager(Context context, String adZoneId, CacheSize cacheSize, int adCount){
        super(context, adZoneId, cacheSize, adCount);
    }
}
