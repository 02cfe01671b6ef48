/* Stand-in: Play services' remote service call request (options, flag, extra), as a parcel. */
package api;

import android.os.Parcel;

public class CallRequest {
    public final CallOptions options;
    public final boolean flag;
    public final String extra;
    public boolean active;

    public CallRequest(CallOptions options, boolean flag, String extra) {
        this.options = options;
        this.flag = flag;
        this.extra = extra;
    }

    public void writeToParcel(Parcel dest, int flags) {
        options.writeToParcel(dest, flags);
        dest.writeInt(flag ? 1 : 0);
        dest.writeString(extra);
        dest.writeInt(active ? 1 : 0);
    }
}
