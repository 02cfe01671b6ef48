// Stand-in: Play services' safe-parcelable of what a service connection hands over (extras, features, settings).
package app.signin.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import ir.tapsell.sdk.q0_2;

/**
 * The extras, features and settings that a service connection hands over. Built by
 * MultiTypeCreator type 8; the ids that writeToParcel writes are the ones its reader handles.
 */
public final class ServiceRequestBuilder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ServiceRequestBuilder> CREATOR = new MultiTypeCreator(8);
    public Bundle extras;
    public com.google.android.gms.common.c_2[] features;
    public int count;
    public ConfigData configData;
    public SparseParcelable sparseData;
    public String tag;

    public ServiceRequestBuilder() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.G(1, this.extras, parcel);
        q0_2.P(parcel, 2, this.features, flags);
        q0_2.K(parcel, 3, this.count);
        q0_2.N(parcel, 4, this.configData, flags);
        q0_2.N(parcel, 5, this.sparseData, flags);
        q0_2.O(parcel, 6, this.tag);
        q0_2.T(parcel, beginSizedField);
    }
}
