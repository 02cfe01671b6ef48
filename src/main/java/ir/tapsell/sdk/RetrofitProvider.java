/*
 * Builds and shares one Retrofit client for the SDK API, held weakly so it can be collected and
 * rebuilt later. The client adds a User-Agent header to each request and recovers from
 * authentication challenges with TokenAuthenticator. It decodes JSON with Gson and delivers
 * callbacks on the SDK's scheduled executor.
 */
package ir.tapsell.sdk;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitProvider {
    /**
     * Weak, so garbage collection may drop it; getApiService then builds a new client with the
     * context of that call.
     */
    public static WeakReference<Retrofit> cachedRetrofit;

    /** The API's root: the setting "base-url" of TapseelPreferences, else the network's own host. */
    public static String baseUrl(Context context) {
        String fallback = "https://api.adnetwork.example/v2/";
        // A null context skips the preferences and uses the fallback.
        return context == null ? fallback
                : context.getSharedPreferences("TapseelPreferences", Context.MODE_PRIVATE).getString("base-url", fallback);
    }

    public static Object getApiService(Context context) {
        Reference reference0 = RetrofitProvider.cachedRetrofit;
        Retrofit retrofit0 = reference0 == null ? null : ((Retrofit) reference0.get());
        // Rechecked under the lock so that concurrent callers build only one client. The base URL
        // and authenticator context are fixed at build time, so a later preference change applies
        // only after a rebuild.
        if (retrofit0 == null) {
            synchronized (Retrofit.class) {
                Reference reference1 = RetrofitProvider.cachedRetrofit;
                if (reference1 != null) {
                    retrofit0 = (Retrofit) reference1.get();
                }
                else {
                    retrofit0 = null;
                }

                if (retrofit0 == null) {
                    retrofit0 = new Retrofit.Builder().client(new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor()).authenticator(new TokenAuthenticator(context)).build()).baseUrl(baseUrl(context)).callbackExecutor(SdkBaseComponent.getScheduledExecutor()).addConverterFactory(GsonConverterFactory.create()).build();
                    RetrofitProvider.cachedRetrofit = new WeakReference<>(retrofit0);
                }
            }
        }

        return retrofit0.create(TapsellApiService.class);
    }
}
