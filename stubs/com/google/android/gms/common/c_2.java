// Stand-in for play-services' API feature descriptor under its obfuscated name (the served class has another
// name and constructor): the name, version and flag the app's parcels carry.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 implements Parcelable {
    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in.readInt() != 0, in.readString(), in.readInt(), in.readLong());
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };

    public final boolean a;
    public final String b;
    public final int c;
    public final long d;

    public c_2(String name) {
        this(false, name, -1, 1L);
    }

    public c_2(boolean flag, String name, int oldVersion, long version) {
        this.a = flag;
        this.b = name;
        this.c = oldVersion;
        this.d = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a ? 1 : 0);
        out.writeString(b);
        out.writeInt(c);
        out.writeLong(d);
    }
}
