package ir.tapsell.sdk.network.remote;

import android.content.Context;

import ir.tapsell.sdk.RetrofitProvider;
import ir.tapsell.sdk.TapsellApiService;
import ir.tapsell.sdk.models.requestModels.UpdateSuggestionJsonParams;
import ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorLogModel;
import ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorTypeEnum;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.repository.RequestRepository;
import ir.tapsell.sdk.sentry.model.SentryEventPayload;

/**
 * The network SDK's fire-and-forget calls: tracker URLs, error logs, crash events and ad status
 * reports. Each is enqueued; its outcome is dropped.
 */
public final class RemoteLogger {
    public static final ResponseWithErrorHandling DEFAULT_CALLBACK = new WebServices$1();

    private RemoteLogger() {
    }

    private static TapsellApiService api(Context context) {
        return (TapsellApiService) RetrofitProvider.getApiService(context);
    }

    /** Fetches a tracker URL. */
    public static void report(Context context, String url) {
        api(context).fetchFromUrl(url).enqueue(new WebServices$2());
    }

    /** Sends an error to sdk-error-log/. The context may be null once the API is built. */
    public static void report(Context context, String message, SdkErrorTypeEnum type) {
        api(context).sendErrorLog(new SdkErrorLogModel(type, message)).enqueue(DEFAULT_CALLBACK);
    }

    /** Posts a crash or message event to the crash-report store. */
    public static void send(Context context, SentryEventPayload payload, String url, String auth) {
        api(context).sendSentryEvent(url, auth, payload).enqueue(new WebServices$2());
    }

    /** Posts what happened to a suggested ad to suggestions/{id}/status/. */
    public static void updateSuggestionStatus(Context context, String suggestionId, String status) {
        api(context).updateSuggestionStatus(suggestionId, RequestRepository.headers(null),
                new UpdateSuggestionJsonParams(status, System.currentTimeMillis())).enqueue(DEFAULT_CALLBACK);
    }
}
