// Stand-in: Play services' safe-parcelable versioned list of service calls.
package app.signin.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ir.tapsell.sdk.q0_2;

/**
 * A versioned list of service request arguments. Built by MultiTypeCreator type 2; the ids that
 * writeToParcel writes are the ones its reader handles.
 */
public final class ResultList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultList> CREATOR = new MultiTypeCreator(2);
    public final int version;
    public final List<ServiceRequestArgs> list;

    public ResultList(int version, List<ServiceRequestArgs> list) {
        this.version = version;
        this.list = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.K(parcel, 1, this.version);
        SafeParcelWriter.writeTypedList(parcel, 2, this.list, false);
        q0_2.T(parcel, beginSizedField);
    }
}
