package f5;

import android.os.IBinder;

/** Stand-in: play-services' obfuscated app-set service proxy: the remote binder. */
public final class c_2 {
    public final IBinder a;

    public c_2(IBinder a) {
        this.a = a;
    }
}
