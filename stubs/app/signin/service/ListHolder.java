// Stand-in: Play services' safe-parcelable list of client apps.
package app.signin.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ir.tapsell.sdk.q0_2;

/**
 * A list of client apps. Built by MultiTypeCreator type 5; the ids that writeToParcel writes are
 * the ones its reader handles.
 */
public final class ListHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListHolder> CREATOR = new MultiTypeCreator(5);
    public final List<ClientAppInfo> list;

    public ListHolder(List<ClientAppInfo> list) {
        this.list = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        SafeParcelWriter.writeTypedList(parcel, 1, this.list, false);
        q0_2.T(parcel, beginSizedField);
    }
}
