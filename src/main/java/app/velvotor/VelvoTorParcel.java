/*
 * Parcelable carrying a string and an int scope. writeToParcel writes them as fields 1 and 2
 * between q0_2.S and q0_2.T, passing the result of S to T.
 */
package app.velvotor;

import android.os.Parcel;
import android.os.Parcelable;

import ir.tapsell.sdk.q0_2;

public final class VelvoTorParcel extends v4.a_2 {
    public static final Parcelable.Creator<VelvoTorParcel> CREATOR = new n1.c_2(12);
    public final String velvoTor;
    public final int scope;

    public VelvoTorParcel(String str, int i) {
        this.velvoTor = str;
        this.scope = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = q0_2.S(parcel, 20293);
        q0_2.O(parcel, 1, this.velvoTor);
        q0_2.K(parcel, 2, this.scope);
        q0_2.T(parcel, headerStart);
    }
}
