package ir.tapsell.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the SDK stores its configuration with; nulls are left out.
 */
public final class GsonHelper {
    private static Gson gson;

    private GsonHelper() {
    }

    public static synchronized Gson getCustomGson() {
        if (gson == null) gson = new GsonBuilder().create();
        return gson;
    }
}
