/* Stand-in: Play services' cloud-messaging request parcelable (a bundle and the app's version). */
package cloud;

import android.os.Bundle;
import android.os.Parcel;

public final class CloudMessageRequest {
    public final Bundle data;
    public int priority;

    public CloudMessageRequest(Bundle data) {
        this.data = data;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
        dest.writeInt(priority);
    }
}
