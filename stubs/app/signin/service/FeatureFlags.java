// Stand-in: Play services' safe-parcelable of a service's feature switches and accepted value range.
package app.signin.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import ir.tapsell.sdk.q0_2;

/**
 * A service's feature switches and the value range it accepts. Built by MultiTypeCreator type 7;
 * the ids that writeToParcel writes are the ones its reader handles.
 */
public final class FeatureFlags extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FeatureFlags> CREATOR = new MultiTypeCreator(7);
    public final int version;
    public final boolean enabled;
    public final boolean visible;
    public final int minValue;
    public final int maxValue;

    public FeatureFlags(int version, boolean enabled, boolean visible, int minValue, int maxValue) {
        this.version = version;
        this.enabled = enabled;
        this.visible = visible;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.K(parcel, 1, this.version);
        q0_2.F(parcel, 2, this.enabled);
        q0_2.F(parcel, 3, this.visible);
        q0_2.K(parcel, 4, this.minValue);
        q0_2.K(parcel, 5, this.maxValue);
        q0_2.T(parcel, beginSizedField);
    }
}
