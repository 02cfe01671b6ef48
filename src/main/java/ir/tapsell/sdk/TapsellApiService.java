/*
 * Declares the SDK's HTTP endpoints as a Retrofit interface. Calling any method only builds a
 * Call, and nothing is sent until that Call is executed or enqueued. Relative paths resolve
 * against the base URL of whatever Retrofit instance creates the interface. The ad-suggestion
 * methods share one pattern: a caller-supplied header map, explicit sdk-platform and dev-platform
 * headers, and a RequestAdSuggestionJsonParams body.
 */
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.requestModels.IabInventoryModel;
import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;
import ir.tapsell.sdk.models.requestModels.UpdateSuggestionJsonParams;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.models.responseModels.TokenModel;
import ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorLogModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeBannerResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeVideoResponseModel;
import ir.tapsell.sdk.sentry.model.SentryEventPayload;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TapsellApiService {

    @GET("sdks/config")
    Call<SdkConfigurationResponseModel> fetchSdkConfig(
            @Query("secretKey") String secretKey
    );

    @POST("user-data/up-v2")
    Call<Void> uploadUserData(
            @HeaderMap Map<String, String> headers,
            @Body IabInventoryModel payload
    );

    @POST("sdk-error-log/")
    Call<Void> sendErrorLog(
            @Body SdkErrorLogModel log
    );

    @POST("suggestions/")
    Call<SuggestionListDirectResponseModel> requestSuggestions(
            @HeaderMap Map<String, String> headers,
            @Header("sdk-platform") String sdkPlatform,
            @Header("dev-platform") String devPlatform,
            @Body RequestAdSuggestionJsonParams body
    );

    @POST("suggestions/{suggestionsId}/status/")
    Call<Void> updateSuggestionStatus(
            @Path("suggestionsId") String suggestionsId,
            @HeaderMap Map<String, String> headers,
            @Body UpdateSuggestionJsonParams body
    );

    @POST
    Call<Void> sendSentryEvent(
            @Url String sentrySdkUrl,
            @Header("X-Sentry-Auth") String sentryAuth,
            @Body SentryEventPayload payload
    );

    @POST("native/banner")
    Call<SuggestionListNativeBannerResponseModel> requestNativeBannerSuggestions(
            @HeaderMap Map<String, String> headers,
            @Header("sdk-platform") String sdkPlatform,
            @Header("dev-platform") String devPlatform,
            @Body RequestAdSuggestionJsonParams body
    );

    @POST("native/video")
    Call<SuggestionListNativeVideoResponseModel> requestNativeVideoSuggestions(
            @HeaderMap Map<String, String> headers,
            @Header("sdk-platform") String sdkPlatform,
            @Header("dev-platform") String devPlatform,
            @Body RequestAdSuggestionJsonParams body
    );

    @GET("token/")
    Call<TokenModel> fetchToken(
            @Header("developer-key") String developerKey
    );

    @GET
    Call<Void> fetchFromUrl(@Url String url);
}
