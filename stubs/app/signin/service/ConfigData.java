// Stand-in: Play services' safe-parcelable of a service's configuration (flags, switches, included and excluded ids).
package app.signin.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ir.tapsell.sdk.q0_2;

/**
 * A service's configuration: its feature flags, the switches and the ids it includes and excludes.
 * Built by MultiTypeCreator type 9; the ids that writeToParcel writes are the ones its reader
 * handles.
 */
public final class ConfigData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigData> CREATOR = new MultiTypeCreator(9);
    public final FeatureFlags featureFlags;
    public final boolean enabled;
    public final boolean supported;
    public final int[] includedIds;
    public final int limit;
    public final int[] excludedIds;

    public ConfigData(FeatureFlags featureFlags, boolean enabled, boolean supported, int[] includedIds, int limit, int[] excludedIds) {
        this.featureFlags = featureFlags;
        this.enabled = enabled;
        this.supported = supported;
        this.includedIds = includedIds;
        this.limit = limit;
        this.excludedIds = excludedIds;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.N(parcel, 1, this.featureFlags, flags);
        q0_2.F(parcel, 2, this.enabled);
        q0_2.F(parcel, 3, this.supported);
        SafeParcelWriter.writeIntArray(parcel, 4, this.includedIds, false);
        q0_2.K(parcel, 5, this.limit);
        SafeParcelWriter.writeIntArray(parcel, 6, this.excludedIds, false);
        q0_2.T(parcel, beginSizedField);
    }
}
