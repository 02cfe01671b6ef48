/*
 * Base class for a named cache of ads keyed by suggestion id, kept at a minimum size by issuing
 * requests through the subclass's doRequest. A one-permit semaphore lets only one request run at a
 * time. requestAd takes the permit, and onRequestFailed gives it back when requestLimit is at most
 * 1, then retries filling the cache. Rejected and failed requests are reported by posting a
 * BackgroundTask to the main thread.
 */
package ir.tapsell.sdk;

import android.content.Context;

import billboard.CallbackReportQueue;
import app.bridge.StringHelper;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AdRepository {
    public final String repositoryName;
    public final Context context;

    public final String storeKey;
    public final com.bumptech.glide.load.model.s_2 cacheMap;
    public final ArrayList<String> cachedSuggestionIds;
    public final Semaphore requestSemaphore = new Semaphore(1);
    public final AtomicInteger requestedCount = new AtomicInteger(0);

    public final int requestLimit;
    public final int minimumCacheSize;
    public TapsellAdRequestListener adListener;
    public CallbackReportQueue requestCallback;

    public AdRepository(
            Context context, String repositoryName,
            CacheSize minimumCacheSizeEnum, int requestLimit) {
        this.context = context;
        this.repositoryName = repositoryName;
        this.requestLimit = requestLimit;
        // For example, the repository name "video" gives the key "STORE_video".
        storeKey = StringHelper.concatTwo("STORE_", repositoryName);
        com.bumptech.glide.load.model.s_2 store = new com.bumptech.glide.load.model.s_2();
        store.a = new HashMap<>();
        cacheMap = store;
        cachedSuggestionIds = new ArrayList<>();

        DelegateAccessor.logMessage(false, 3, DelegateAccessor.buildTag("RepositoryManager"), "create repository", null);
        // SMALL and MEDIUM mean keep one ad cached and request one right away, from within this
        // constructor. So doRequest runs before subclass fields are assigned and while
        // requestCallback is still null. Any other size sets 0, which fillCache can never fall
        // below.
        if (minimumCacheSizeEnum == CacheSize.SMALL || minimumCacheSizeEnum == CacheSize.MEDIUM) {
            this.minimumCacheSize = 1;
            DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag("RepositoryManager"), "set cache size 1", null);
            fillCache();
        } else {
            this.minimumCacheSize = 0;
            DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag("RepositoryManager"), "set cache size 0", null);
        }
    }

    /**
     * A repeated suggestion id replaces the map entry but adds a second list entry, so the list
     * counts stores rather than distinct ads.
     */
    public final void storeAd(TapsellAdModel ad) {
        DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag("RepositoryManager"), "new ad stored in cache", null);
        cacheMap.a.put(ad.getAdSuggestion().getSuggestionId().toString(), ad);
        cachedSuggestionIds.add(ad.getAdSuggestion().getSuggestionId().toString());
    }

    public final void fillCache() {
        // For example, with minimum 1 and an empty list, 0 < 1 triggers a request; with minimum 0
        // this never fires.
        if (cachedSuggestionIds.size() < minimumCacheSize) {
            DelegateAccessor.logMessage(false, 4, DelegateAccessor.buildTag("RepositoryManager"), "request ad to fill cache up to minimumCacheSize", null);
            requestAd();
        }
    }


    public final void onRequestFailed(final String reason) {
        DelegateAccessor.logErrorTagged("RepositoryManager", (("request failed " + reason)));
        if (requestLimit <= 1) {
            requestSemaphore.release();
        }

        // The failure reason is posted before the retry, and fillCache then requests again only
        // while the cache is still short.
        DelegateAccessor.postToMainThread(new BackgroundTask(this, 1, reason));
        // if we failed to fill cache then request again
        fillCache();
    }

    public abstract void doRequest(CallbackReportQueue callback);

    public final void requestAd() {
        if (!requestSemaphore.tryAcquire()) {
            DelegateAccessor.logWarningTagged("RepositoryManager", "previous request is still trying ...");
            DelegateAccessor.postToMainThread(new BackgroundTask(this, 1, "previous request is still trying ..."));
        } else {

            // The requestedCount cap applies only when requestLimit exceeds 1. The check is
            // strictly greater-than, so a count equal to the limit still passes.
            if (requestLimit > 1) {
                if (requestedCount.get() > requestLimit) {
                    String message = StringHelper.newBuilderWithInt(requestLimit, "can not request more than ", " - requestedCount: ")
                            .append(requestedCount.get())
                            .toString();
                    DelegateAccessor.logWarningTagged("RepositoryManager", message);
                    return;
                }
            }
            doRequest(requestCallback);
        }
    }
}
