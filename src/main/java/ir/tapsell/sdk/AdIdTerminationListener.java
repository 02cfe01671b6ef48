/*
 * In onAdIdTermination it starts a background thread with the context and dispatcher unless an app
 * set id is already stored with a developer or app scope. It then starts a ContextTask thread,
 * stores the developer key in preferences and resets CacheConfig. Next, it either requests the SDK
 * configuration from the server when none is cached, or creates a PurchaseManager when the cached
 * one enables IAB. Finally it logs the start and checks the SDK version.
 */
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import app.dispatch.CacheConfig;
import app.support.SdkHelpers;
import app.util.AppUtils;

import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider$AdvertisingIdListener;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.network.remote.RemoteLogger;

import tasks.ContextTask;

public final class AdIdTerminationListener implements TapsellAdvertisingIdProvider$AdvertisingIdListener {

    public final Application application;
    public final String developerKey;

    public AdIdTerminationListener(Application application, String developerKey) {
        this.application = application;
        this.developerKey = developerKey;
    }

    @Override
    public final void onAdIdTermination() {
        Context context = application.getApplicationContext();
        SdkDispatcher2 dispatcher = SdkDispatcher2.getInstance();
        // The labeled block lets a stored id with a developer or app scope break out past the
        // thread start. No stored id, or any other scope, falls through and starts the thread.
        velvoTor:
        {
            // Skip fetching when a stored app set id with a known scope already exists
            if (dispatcher.getString2("app-set-id") != null && !dispatcher.getString2("app-set-id").isEmpty()) {
                String scope = dispatcher.getString2("app-set-scope");
                if (scope.equals("developer") || scope.equals("app")) {
                    break velvoTor;
                }
            }
            new Thread(new androidx.media3.common.n_2(context, 15, dispatcher)).start();
        }
        new Thread(new ContextTask(application.getApplicationContext(), 0)).start();
        SdkDispatcher2 keyDispatcher = SdkDispatcher2.getInstance();
        // Preferences are initialised with the application before the key is written.
        // SdkConfigurationHandler later writes into the same singleton dispatcher.
        keyDispatcher.initPreferences(application);
        keyDispatcher.putString("developer-key", developerKey);
        CacheConfig.instance.reset();
        SdkConfigurationResponseModel configModel = AppUtils.getCachedConfig();
        // With no cached configuration, a network fetch is queued and SdkConfigurationHandler
        // stores the reply. With a cached one, the server is not asked here and IAB setup follows
        // the cached flag.
        if (configModel == null) {
            String baseUrl = CacheConfig.getSecretKey();
            SdkConfigurationHandler configHandler = new SdkConfigurationHandler(application);
            ResponseWithErrorHandling defaultCallback = RemoteLogger.DEFAULT_CALLBACK;
            SdkBaseComponent.logMessage(false, 4, SdkBaseComponent.buildTag("WebServices"), "getSdkConfigurations", null);
            ((TapsellApiService) RetrofitProvider.getApiService(application)).fetchSdkConfig(baseUrl).enqueue(configHandler);
        } else if (configModel.isIabEnabled()) {
            new PurchaseManager(SdkHelpers.appContext);
        }
        SdkBaseComponent.logMessage(false, 4, SdkBaseComponent.buildTag("TapsellPlatformController"), "Acme SDK v. 4.9.15 initialized successfully.", null);
        AppUtils.checkSdkVersion();
    }
}
