// Stand-in: Play services' binder proxy of a remote interface (the account accessor).
package app.signin.service;

import android.os.IBinder;

/**
 * A remote interface reached through its binder: calls go to remote under descriptor; kind tells
 * which interface it stands for.
 */
public final class BinderProxy implements IAccountAccessor {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BinderProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
