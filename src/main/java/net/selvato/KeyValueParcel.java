/*
 * Parcelable value carrying four strings, set once in the constructor. writeToParcel hands each
 * string to q0_2.O under its own field number, between a q0_2.S call and a q0_2.T call that share
 * one int.
 */
package net.selvato;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelableCreator;
import ir.tapsell.sdk.q0_2;

public final class KeyValueParcel extends v4.a_2 {
    public static final Parcelable.Creator<KeyValueParcel> CREATOR = new ParcelableCreator(7);
    public final String first;
    public final String fourth;
    public final String second;
    public final String third;

    public KeyValueParcel(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The int returned by S is handed to T after the last field, so every field write must sit
        // between these two calls.
        int header = q0_2.S(parcel, 20293);
        // Field numbers 1 to 4 follow the constructor order (first, second, third, fourth), not
        // the order the fields are declared above.
        q0_2.O(parcel, 1, this.first);
        q0_2.O(parcel, 2, this.second);
        q0_2.O(parcel, 3, this.third);
        q0_2.O(parcel, 4, this.fourth);
        q0_2.T(parcel, header);
    }
}
