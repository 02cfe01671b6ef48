// Stand-in: Play services' app set API client, under the name SdkHelpers uses; no Play services process runs, so its calls fail.
package analytics;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Checks whether Play services is available on this device. */
public final class AvailabilityChecker {
    public final Context context;
    public final GoogleApiAvailabilityLight availability;

    public AvailabilityChecker(Context context, GoogleApiAvailabilityLight availability) {
        this.context = context;
        this.availability = availability;
    }

    /**
     * Runs a remote call of this client (method 0 reads). No Play services process serves these
     * calls here, so the task fails as a call whose API is not connected (status 17).
     */
    public Task<Object> d(int method, t4.h_2 call) {
        return Tasks.forException(new ApiException(new Status(17, null, null)));
    }
}
