/*
 * Builds and enqueues the API service's ad-request calls for a zone, which comes either inside a
 * CallbackReportQueue or as a plain zone id. Each call takes its headers from headers(), which
 * asks SdkHelper for the device parameters and adds the authorization value when DurationFormatter
 * has one. The response goes straight to the caller's Callback: nothing here reads, retries or
 * cancels it.
 */
package ir.tapsell.sdk.repository;

import android.content.Context;

import app.time.DurationFormatter;
import app.util3.SdkHelper;
import billboard.CallbackReportQueue;
import ir.tapsell.sdk.RetrofitProvider;
import ir.tapsell.sdk.TapsellApiService;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.PlatformHelper;
import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

/**
 * Sends the network's ad requests for a zone: full-screen ads and banners to suggestions/, native
 * banners to native/banner. Each carries the device headers, and the authorization token once one is known.
 */
public final class RequestRepository {
    /**
     * Created lazily by getInstance; the request methods are all static and never read it.
     */
    private static RequestRepository instance;

    private RequestRepository() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create a separate instance.
     */
    public static synchronized RequestRepository getInstance() {
        if (instance == null) instance = new RequestRepository();
        return instance;
    }

    /** The device headers of a request; extras are sent as extraParams. */
    public static Map<String, String> headers(CallbackReportQueue param) {
        // A null param, or one with no platform, falls back to the default platform, so
        // headers(null), as RemoteLogger passes it, still works.
        SdkPlatformEnum platform = param != null && param.sdkPlatform != null
                ? (SdkPlatformEnum) param.sdkPlatform : SdkPlatformEnum.TAPSELL;
        // With a null param, SdkHelper gets null extras; otherwise param.extras must hold a
        // HashMap or the cast throws.
        Map<String, String> headers = SdkHelper.buildRequestParams(platform, param != null ? (HashMap) param.extras : null);
        String authorization = DurationFormatter.getAuthorizationHeader();
        // A null or empty token leaves the header out, so requests made before a token is known go
        // without authorization.
        if (authorization != null && !authorization.isEmpty()) headers.put("authorization", authorization);
        return headers;
    }

    /**
     * Needs a non-null param whose taskHolder is the zone id as a String. A null adType takes the
     * default, so requestDirectAd with no adType sends DIRECT_AD's name.
     */
    private static RequestAdSuggestionJsonParams body(CallbackReportQueue param, AdTypeEnum defaultType) {
        AdTypeEnum type = param.adType != null ? (AdTypeEnum) param.adType : defaultType;
        return new RequestAdSuggestionJsonParams((String) param.taskHolder, type.name());
    }

    /**
     * Uses the same fallback as headers(), so the query's platform name and the headers' platform
     * agree.
     */
    private static String sdkPlatform(CallbackReportQueue param) {
        return param.sdkPlatform != null ? ((SdkPlatformEnum) param.sdkPlatform).name() : SdkPlatformEnum.TAPSELL.name();
    }

    public static void requestDirectAd(CallbackReportQueue param, Context context, Callback callback) {
        ((TapsellApiService) RetrofitProvider.getApiService(context))
                .requestSuggestions(headers(param), sdkPlatform(param), PlatformHelper.getInstance().getPlatform().name(),
                        body(param, AdTypeEnum.DIRECT_AD))
                .enqueue(callback);
    }

    public static void requestNativeBannerAd(CallbackReportQueue param, Context context, Callback callback) {
        ((TapsellApiService) RetrofitProvider.getApiService(context))
                .requestNativeBannerSuggestions(headers(param), sdkPlatform(param), PlatformHelper.getInstance().getPlatform().name(),
                        body(param, AdTypeEnum.NATIVE_BANNER))
                .enqueue(callback);
    }

    /** A banner of the given type (its name goes as the body's adType). */
    public static void requestBannerAd(String zoneId, String bannerType, SdkPlatformEnum sdkPlatform, Context context, Callback callback) {
        // This param exists only so headers() can read the platform; adType is left unset because
        // the body is built directly with bannerType. sdkPlatform must be non-null, since its
        // name() is called.
        CallbackReportQueue param = new CallbackReportQueue();
        param.taskHolder = zoneId;
        param.sdkPlatform = sdkPlatform;
        ((TapsellApiService) RetrofitProvider.getApiService(context))
                .requestSuggestions(headers(param), sdkPlatform.name(), PlatformHelper.getInstance().getPlatform().name(),
                        new RequestAdSuggestionJsonParams(zoneId, bannerType))
                .enqueue(callback);
    }
}
