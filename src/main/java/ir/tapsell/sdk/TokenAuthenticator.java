/*
 * Refreshes the API token when OkHttp reports an authentication challenge. It calls the token
 * endpoint synchronously through the shared Retrofit service, then stores the token in TokenStore
 * and preferences. It retries the request with a new authorization header; a failed token call
 * returns null, so OkHttp gives up.
 */
package ir.tapsell.sdk;

import android.content.Context;

import auth.TokenStore;

import app.time.DurationFormatter;

import helpers.DeviceInfo;

import ir.tapsell.sdk.models.responseModels.TokenModel;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class TokenAuthenticator implements Authenticator {
    public final Context context;

    public TokenAuthenticator(Context context) {
        this.context = context;
    }

    @Override  // okhttp3.Authenticator
    public final Request authenticate(Route route, Response response) throws IOException {
        TapsellApiService apiService = (TapsellApiService) RetrofitProvider.getApiService(this.context);
        DeviceInfo.INSTANCE.getClass();
        retrofit2.Response response0 = apiService.fetchToken(DeviceInfo.getTokenRequest()).execute();
        if (response0.isSuccessful()) {
            String token = TokenStore.token = ((TokenModel) response0.body()).getToken();
            // Needs SdkDispatcher2's preferences to be open already, since putString does not open
            // them.
            SdkDispatcher2.getInstance().putString("authorization", token);
            return response.request().newBuilder().header("authorization", DurationFormatter.getAuthorizationHeader()).build();
        }

        return null;
    }
}
