/* Stand-in: Play services' options of a remote service call, written into its request parcel. */
package api;

import android.os.Parcel;

public class CallOptions {
    public final int first;
    public final int second;
    public final int flags;
    public final boolean enabled;

    public CallOptions(int first, int second, int flags, boolean enabled) {
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.enabled = enabled;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
        dest.writeInt(this.flags);
        dest.writeInt(enabled ? 1 : 0);
    }
}
