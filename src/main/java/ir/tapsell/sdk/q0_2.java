package ir.tapsell.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import enums.EntryList;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The network's shared helpers: its log lines, the parcel writing of its parcelables (handed on to
 * play-services' SafeParcelWriter), its background executor and the main thread.
 */
public abstract class q0_2 {
    private static final String TAG = "Tapsell";
    private static ExecutorService executor;
    private static Handler mainHandler;
    /** The older network's interstitial adapter, created on its first registration. */
    public static Object l;

    /** The mediator's WaterfallManager, created on first use. */
    public static mediator.WaterfallManager n;
    /** Merged holders (Object, cast at the caller): m the SdkComponent / consent MultiHolder, d SdkHelper's AdLoadListener. */
    public static Object m;
    public static Object d;
    /** The billboard elements' shared event router (billboard.AdEventRouter), created on first use. */
    public static Object i;

    private q0_2() {
    }

    /** A line printer of the given kind (app.utils.LinePrinter is one). */
    protected q0_2(int kind) {
    }

    /** Prints one line. */
    public abstract void n(String line);

    /** The entries of an enum, in declaration order, as its getEntries hands them out. */
    public static <E extends Enum<E>> EntryList<E> g(E[] values) {
        return new EntryList<>(values);
    }

    /** The log tag for a part of the network. */
    public static String E(String part) {
        return part == null || part.isEmpty() ? TAG : TAG + ":" + part;
    }

    /** Writes one log line at the given priority, with the throwable's stack when there is one. */
    public static void B(boolean force, int priority, String tag, String message, Throwable error) {
        Log.println(priority, tag, error == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(error));
    }

    /** Logs a rejected call. */
    public static void C(String message) {
        B(false, Log.ERROR, E(""), message, null);
    }

    public static void z(String part, String message) {
        B(false, Log.ERROR, E(part), message, null);
    }

    /** Logs an error that was caught. */
    public static void t(Throwable error) {
        B(false, Log.ERROR, E(""), String.valueOf(error.getMessage()), error);
    }

    public static <T> Set<T> q(T element) {
        return Collections.singleton(element);
    }

    public static synchronized ExecutorService x() {
        if (executor == null) executor = Executors.newCachedThreadPool();
        return executor;
    }

    /** Runs the task on the main thread. */
    public static synchronized void y(Runnable task) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(task);
    }

    public static int S(Parcel parcel, int header) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void T(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void F(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void K(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void M(Parcel parcel, int id, long value) {
        SafeParcelWriter.writeLong(parcel, id, value);
    }

    public static void O(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void J(Parcel parcel, int id, IBinder value) {
        SafeParcelWriter.writeIBinder(parcel, id, value, false);
    }

    public static void N(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static <T extends Parcelable> void P(Parcel parcel, int id, T[] values, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, values, flags, false);
    }

    public static void G(int id, Bundle value, Parcel parcel) {
        SafeParcelWriter.writeBundle(parcel, id, value, false);
    }
}
