// Stand-in: Play services' safe-parcelable record of one service call (codes, times, names, end reason).
package app.signin.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import ir.tapsell.sdk.q0_2;

/**
 * One service call as it was made: codes, times, names and the reason it ended. Built by
 * MultiTypeCreator type 6; the ids that writeToParcel writes are the ones its reader handles.
 */
public final class ServiceRequestArgs extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ServiceRequestArgs> CREATOR = new MultiTypeCreator(6);
    public final int code;
    public final int status;
    public final int kind;
    public final long startTime;
    public final long endTime;
    public final String name;
    public final String detail;
    public final int reason;
    public final int index;

    public ServiceRequestArgs(int code, int status, int kind, long startTime, long endTime, String name, String detail, int reason, int index) {
        this.code = code;
        this.status = status;
        this.kind = kind;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.detail = detail;
        this.reason = reason;
        this.index = index;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.K(parcel, 1, this.code);
        q0_2.K(parcel, 2, this.status);
        q0_2.K(parcel, 3, this.kind);
        q0_2.M(parcel, 4, this.startTime);
        q0_2.M(parcel, 5, this.endTime);
        q0_2.O(parcel, 6, this.name);
        q0_2.O(parcel, 7, this.detail);
        q0_2.K(parcel, 8, this.reason);
        q0_2.K(parcel, 9, this.index);
        q0_2.T(parcel, beginSizedField);
    }
}
