package com.google.android.gms.internal.measurement;

import android.util.Log;

/**
 * Several roles share this class. o: reports an unexpected state to the log and goes on.
 */
public final class w9_2 {
    private w9_2() {
    }

    public static void o(String message) {
        Log.e("Tapsell", message);
    }

    /** The loader role (app.dispatch.MultiHolder kind 10): the extension class and its constructor's parameter types. */
    public String className;
    public Class[] parameterTypes = new Class[0];

    /** The extension's constructor; ClassNotFoundException when the extension is not present. */
    public java.lang.reflect.Constructor b() throws Exception {
        return Class.forName(className).getConstructor(parameterTypes);
    }
}
