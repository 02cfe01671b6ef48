package com.google.android.gms.internal.measurement;

import android.util.Log;

/**
 * Several roles share this class. o: reports an unexpected state to the log and goes on.
 */
public final class w9_2 implements com.google.android.gms.tasks.OnFailureListener {
    private w9_2() {
    }

    /** Kind 25: the failure listener of the clock's trusted-time client; the clock keeps its own sync. */
    public int kind;

    public w9_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("Tapsell", "Clock: trusted-time client initialization failed", e);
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
