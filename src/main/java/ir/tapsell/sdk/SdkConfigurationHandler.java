/*
 * Receives the SDK configuration fetched from the server. On success it stores the model as JSON
 * in preferences with an expiry 15 minutes ahead and saves the disable-location flag. It then
 * checks the SDK version and, if IAB is enabled, creates a PurchaseManager. Error replies and
 * failures do nothing, so any previously stored configuration stays as it was.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.SdkHelpers;
import app.util.AppUtils;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.utils.GsonHelper;

class SdkConfigurationHandler extends ResponseWithErrorHandling<SdkConfigurationResponseModel, DefaultErrorModel> {

    public final Context context;

    public SdkConfigurationHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(SdkConfigurationResponseModel successModel) {
        SdkDispatcher2 dispatcher = SdkDispatcher2.getInstance();
        String json = GsonHelper.getCustomGson().toJson(successModel);
        // Preferences must be initialised before getPreferences below reads them from the same
        // singleton dispatcher.
        dispatcher.initPreferences(context);
        dispatcher.putString("sdk-configuration-key", json);
        // Cached configuration expires after 15 minutes
        long expireTime = System.currentTimeMillis() + 1000 * 60 * 15;
        SharedPreferences.Editor editor = SdkDispatcher2.getInstance().getPreferences().edit();
        // Stored as an absolute wall-clock time in milliseconds. For example, a response at
        // 1,000,000 ms stores 1,900,000, since 15 × 60 × 1000 = 900,000.
        editor.putLong("config-expire", expireTime);
        editor.apply();
        SdkDispatcher2.getInstance().putBoolean(context, "disable-location", successModel.getDisableLocation());
        AppUtils.checkSdkVersion();
        if (successModel.isIabEnabled()) {
            new PurchaseManager(SdkHelpers.appContext);
        }
    }

    @Override
    public final void onError(DefaultErrorModel errorModel) {

    }

    @Override
    public final void handleFailure(Throwable t) {

    }
}
