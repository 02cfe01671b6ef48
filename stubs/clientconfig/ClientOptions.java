// Stand-in: Play services' remote service call request (options, flag, extra), under the name MultiHolder uses.
package clientconfig;

import android.os.Parcel;

/** The options a service request carries, written into the request parcel. */
public final class ClientOptions {
    public final RequestFlags flags;
    public final boolean flag;
    public final String extra;
    public boolean active;

    public ClientOptions(RequestFlags flags, boolean flag, String extra) {
        this.flags = flags;
        this.flag = flag;
        this.extra = extra;
    }

    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        parcel.writeInt(flags.first);
        parcel.writeInt(flags.second);
        parcel.writeInt(flags.third);
        parcel.writeInt(flags.enabled ? 1 : 0);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeString(extra);
        parcel.writeInt(active ? 1 : 0);
    }
}
