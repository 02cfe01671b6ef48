package analytics;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Checks whether Play services is available on this device. */
public final class AvailabilityChecker {
    public final Context context;
    public final GoogleApiAvailabilityLight availability;

    public AvailabilityChecker(Context context, GoogleApiAvailabilityLight availability) {
        this.context = context;
        this.availability = availability;
    }
}
