// Stand-in: Play services' safe-parcelable of a client app (name, version, status, level).
package app.signin.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import ir.tapsell.sdk.q0_2;

/**
 * A client app: its name, version, status and level. Built by MultiTypeCreator type 4; the ids
 * that writeToParcel writes are the ones its reader handles.
 */
public final class ClientAppInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientAppInfo> CREATOR = new MultiTypeCreator(4);
    public final int version;
    public final String name;
    public final int status;
    public final int level;

    public ClientAppInfo(String name, int version, int status, int level) {
        this.name = name;
        this.version = version;
        this.status = status;
        this.level = level;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.K(parcel, 1, this.version);
        q0_2.O(parcel, 2, this.name);
        q0_2.K(parcel, 3, this.status);
        q0_2.K(parcel, 4, this.level);
        q0_2.T(parcel, beginSizedField);
    }
}
