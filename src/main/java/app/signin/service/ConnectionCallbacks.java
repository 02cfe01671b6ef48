package app.signin.service;

import android.content.ComponentName;
import android.os.IBinder;

/** Receives what the wrapped ServiceConnection is told. */
public interface ConnectionCallbacks {
    void onServiceConnected(ComponentName name, IBinder binder);

    void onServiceDisconnected(ComponentName name);
}
