/*
 * Holds a version, name, time, status and active flag that cross a Parcel; they are written here
 * under ids 1 to 5 and read back by MultiTypeCreator type 3.
 */
package app.signin.service;

import android.os.Parcel;
import android.os.Parcelable;

import ir.tapsell.sdk.q0_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ClientInfoResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientInfoResult> CREATOR = new MultiTypeCreator(3);
    public final int version;
    public final String name;
    public final long time;
    public final int status;
    public final boolean active;

    /**
     * Arguments come in the order version, status, time, name, active, which differs from the
     * field-id order of name 2, time 3, status 4.
     */
    public ClientInfoResult(int version, int status, long time, String name, boolean active) {
        this.version = version;
        this.name = name;
        this.time = time;
        this.status = status;
        this.active = active;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.K(parcel, 1, this.version);
        q0_2.O(parcel, 2, this.name);
        q0_2.M(parcel, 3, this.time);
        q0_2.K(parcel, 4, this.status);
        q0_2.F(parcel, 5, this.active);
        q0_2.T(parcel, beginSizedField);
    }
}
