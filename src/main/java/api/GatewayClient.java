/*
 * Builds the MessageApi client for the gateway server through Retrofit and exposes it as the
 * service field. The base URL comes from ServerSettings for the GATEWAY entry, with the given
 * address as the fallback.
 */
package api;

import config.MoshiHolder;

import converters.ExtraConverterFactory;

import app.task.ThreadPools;

import http.HttpClients;

import ir.dorravo.internal.ServerSettings;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class GatewayClient
{
    public final MessageApi service;

    public GatewayClient(MoshiHolder moshiHolder)
    {
        // getClass() acts as a null check, so a null holder throws NullPointerException before
        // anything is built.
        moshiHolder.getClass();
        // ExtraConverterFactory is registered before the Moshi factory, so Retrofit asks it first
        // for each type. Responses are delivered on the shared callback executor.
        this.service = new Retrofit.Builder().baseUrl(ServerSettings.baseUrl(ServerSettings.GATEWAY, "https://gateway.dorravo.ir/")).addConverterFactory(new ExtraConverterFactory()).addConverterFactory(MoshiConverterFactory.create(moshiHolder.moshi)).callbackExecutor(ThreadPools.callbackExecutor).client(HttpClients.get()).build().create(MessageApi.class);
    }
}
