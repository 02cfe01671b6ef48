// Stand-in: play-services' obfuscated blocking service connection (also sdkcore.BlockingServiceConnection).
package com.google.android.gms.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/** The connected binder is put in b; c marks that it has been taken. */
public final class a_2 implements ServiceConnection {
    public final LinkedBlockingQueue<IBinder> b = new LinkedBlockingQueue<>();
    public boolean c;

    public a_2(int kind) {
    }

    /** The queue b, as InitializationTask reads it (binders). */
    public LinkedBlockingQueue<IBinder> getBinders() {
        return b;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        b.add(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
