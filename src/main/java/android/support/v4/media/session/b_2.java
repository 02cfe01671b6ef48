package android.support.v4.media.session;

import android.content.Context;
import android.content.res.Resources;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;

import androidx.datastore.DataStoreFile;

import app.di.CoreComponent;

import ir.tapsell.mediation.proxy.ProxyData;

import java.io.File;

/**
 * Global holder: shared instances that callers create on first need, and small helpers.
 */
public final class b_2 {

    /** The core component, set when the billboard component is built. */
    public static CoreComponent a_4;

    /** The SdkDispatcher that ad pages share. */
    public static Object b;

    /** The billboard controller and registry (built with kind 2). */
    public static Object c;

    /**
     * The timing controller that every billboard page shares. Looked up by name, so this
     * holder does not depend on the billboard's classes.
     */
    public static Object C() {
        try {
            return Class.forName("ir.tapsell.mediation.billboard.ad.draw.timing.TimingController").getField("shared").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The billboard timing controller is not available", e);
        }
    }

    /** The legacy rewarded adapter. */
    public static Object f_2;

    /** The mediator's waterfall state maps. */
    public static Object g;

    /** The attribution core component; providers refuse to run while it is unset. */
    public static CoreComponent h;

    /**
     * The push part's receiver of downstream message data, set when its notification component
     * starts; null before that.
     */
    public static kotlin.jvm.functions.Function1<java.util.Map<String, String>, ?> downstream;

    private b_2() {
    }

    /**
     * The mediator's proxies: the config store's (an app.mediation.MoshiPreferenceStore)
     * "mediatorProxies" list, each entry a ProxyData or a {host, port} map; none when unset. The
     * store's map is looked up by name, so this holder does not depend on the mediator's classes.
     */
    public static java.util.List<ProxyData> E(Object config) {
        Object stored;
        try {
            stored = ((java.util.Map<?, ?>) config.getClass().getMethod("getMap").invoke(config)).get("mediatorProxies");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Not a config store: " + config, e);
        }
        java.util.List<ProxyData> proxies = new java.util.ArrayList<>();
        if (!(stored instanceof java.util.List)) return proxies;
        for (Object entry : (java.util.List<?>) stored) {
            if (entry instanceof ProxyData) {
                proxies.add((ProxyData) entry);
            } else if (entry instanceof java.util.Map) {
                Object host = ((java.util.Map<?, ?>) entry).get("host");
                Object port = ((java.util.Map<?, ?>) entry).get("port");
                if (host instanceof String && port instanceof Number) {
                    proxies.add(new ProxyData((String) host, ((Number) port).intValue()));
                }
            }
        }
        return proxies;
    }

    /** Converts dp to pixels with the given resources' density. */
    public static float A(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /** Builds a toString text of the given length. */
    public static String D(int length, String text) {
        return new StringBuilder(length).append(text).toString();
    }

    /**
     * Lets the bundle read this library's parcelables. Null when its data cannot be read.
     */
    public static Bundle G(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        bundle.setClassLoader(b_2.class.getClassLoader());
        try {
            bundle.isEmpty();
            return bundle;
        } catch (BadParcelableException e) {
            Log.e("MediaSessionCompat", "Could not unparcel the data.");
            return null;
        }
    }

    /**
     * True when a stack frame of the error, or of one of its causes, is in this SDK's package.
     */
    public static boolean d(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                if (element.getClassName().startsWith("ir.dorravo")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The file of a data store, under the app's files directory. */
    public static File i(Context context, String fileName) {
        return DataStoreFile.dataStoreFile(context, fileName);
    }

    /**
     * The value of a key in an "a=1&b=2" parameter string, or null when the key is absent.
     */
    public static String q(String parameters, String key) {
        for (String part : parameters.split("&")) {
            int separator = part.indexOf('=');
            if (separator > 0 && part.substring(0, separator).equals(key)) {
                return part.substring(separator + 1);
            }
        }
        return null;
    }

    /**
     * Hands the data of a push message to the push part. A message that arrives before the push
     * part started is dropped.
     */
    public static void t(java.util.Map<String, String> data) {
        kotlin.jvm.functions.Function1<java.util.Map<String, String>, ?> receiver = downstream;
        if (receiver == null) {
            Log.w("Messaging", "Push message received before the push part started; dropped");
            return;
        }
        receiver.invoke(data);
    }

    /** Rounds to the nearest int. */
    public static int w(float value) {
        return Math.round(value);
    }

    /** Null for a missing or blank value, otherwise the value. */
    public static String z(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return value;
    }
}
