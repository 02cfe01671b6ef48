// Stand-in for an obfuscated play-services parcel creator (served by no artifact under this name); the app only
// installs it as a CREATOR and never reads its parcels back, so it creates nothing.
package n1;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 implements Parcelable.Creator {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
