// Stand-in: Play services' safe-parcelable of entries by number.
package app.signin.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import m5.ParcelEntry;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ir.tapsell.sdk.q0_2;

/**
 * Entries by number. Built by MultiTypeCreator type 10; the ids that writeToParcel writes are the
 * ones its reader handles.
 */
public final class SparseParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SparseParcelable> CREATOR = new MultiTypeCreator(10);
    public final SparseArray<ParcelEntry> sparseArray;

    public SparseParcelable(SparseArray<ParcelEntry> sparseArray) {
        this.sparseArray = sparseArray;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        SafeParcelWriter.writeTypedSparseArray(parcel, 1, this.sparseArray, false);
        q0_2.T(parcel, beginSizedField);
    }
}
