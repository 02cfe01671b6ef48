/*
 * Shared Firebase state: the FirebaseApp, null until assigned elsewhere, a ready flag, and the
 * context and settings it was built from.
 */
package app.push;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import app.bridge2.ConfigHolder;

public final class FirebaseState {
    public FirebaseApp app;
    public final Context context;
    public boolean ready;
    public final ConfigHolder settings;

    public FirebaseState(Context context, ConfigHolder settings) {
        this.context = context;
        this.settings = settings;
    }
}
