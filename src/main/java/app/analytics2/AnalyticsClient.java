/*
 * Builds the Retrofit service for the analytics attribution API and keeps the SDK config beside
 * it. The base URL comes from ServerSettings, with a fixed fallback; callbacks run on the shared
 * computation pool.
 */
package app.analytics2;

import app.time.DurationFormatter;

import app.task.ThreadPools;

import ir.dorravo.d_2;
import ir.dorravo.internal.ServerSettings;

import converter.ConverterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import config.MoshiHolder;

public final class AnalyticsClient {
    public final d_2 sdkConfig;
    public final AttributionApi service;

    public AnalyticsClient(d_2 sdkConfig, MoshiHolder moshiHolder) {
        // Both arguments are null-checked first, so a null fails here rather than inside the
        // Retrofit builder.
        sdkConfig.getClass();
        moshiHolder.getClass();
        this.sdkConfig = sdkConfig;
        // Converter factories are consulted in the order added, so ConverterFactory gets the first
        // chance at each type and Moshi handles the rest.
        service = new Retrofit.Builder().baseUrl(ServerSettings.baseUrl(ServerSettings.ANALYTICS, "https://analytics.dorravo.ir/")).addConverterFactory(new ConverterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshiHolder.moshi))
                .callbackExecutor(ThreadPools.computation)
                .client(DurationFormatter.httpClient()).build().create(AttributionApi.class);
    }
}
