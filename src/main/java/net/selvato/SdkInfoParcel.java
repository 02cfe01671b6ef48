/*
 * Parcelable record of six strings and an int priority. One constructor takes all seven values.
 * The other takes five strings, fixes version to a literal and leaves priority at 0. writeToParcel
 * emits the values under field numbers 1 to 7, between q0_2.S and q0_2.T calls that share one int.
 */
package net.selvato;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelableCreator;
import ir.tapsell.sdk.q0_2;

public final class SdkInfoParcel extends v4.a_2 {
    public static final Parcelable.Creator<SdkInfoParcel> CREATOR = new ParcelableCreator(9);
    public final String body;
    public final String code;
    public final String label;
    /**
     * The only non-final field, so it can change after construction; the five-argument constructor
     * never sets it, leaving Java's default 0.
     */
    public int priority;
    public final String title;
    public final String url;
    public final String version;

    public SdkInfoParcel(String title, String body, String code, String url, int priority, String label, String version) {
        this.title = title;
        this.body = body;
        this.code = code;
        this.url = url;
        this.label = label;
        this.priority = priority;
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The int from S must reach T after the last field, so any new field write belongs between
        // these two calls.
        int header = q0_2.S(parcel, 20293);
        q0_2.O(parcel, 1, this.title);
        q0_2.O(parcel, 2, this.body);
        q0_2.O(parcel, 3, this.code);
        q0_2.O(parcel, 4, this.url);
        q0_2.O(parcel, 5, this.label);
        // Priority is the one int value and goes through K at number 6; all the other fields are
        // strings written with O.
        q0_2.K(parcel, 6, this.priority);
        q0_2.O(parcel, 7, this.version);
        q0_2.T(parcel, header);
    }

    public SdkInfoParcel(String title, String body, String code, String url, String label) {
        this.title = title;
        this.body = body;
        this.code = code;
        this.url = url;
        this.label = label;
        // Version comes from a fixed literal here rather than from the caller.
        this.version = "fcm-26.0.2";
    }
}
