/*
 * Parcelable wrapper around a Messenger built from an IBinder. Equality and hashing are both taken
 * from that binder, so two wrappers over the same binder compare equal. Parceling writes only the
 * binder, as a strong binder.
 */
package net.selvato;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelableCreator;

public final class MessengerWrapper implements Parcelable {
    public static final Parcelable.Creator<MessengerWrapper> CREATOR = new ParcelableCreator(8);
    public final Messenger messenger;

    public MessengerWrapper(IBinder binder) {
        this.messenger = new Messenger(binder);
    }

    @Override
    public final int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            try {
                // An argument of another type makes the cast throw ClassCastException; the
                // exception is caught so the method falls through to return false.
                return this.messenger.getBinder().equals(((MessengerWrapper) obj).messenger.getBinder());
            } catch (ClassCastException e) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same binder that equals compares, so equal wrappers always produce equal hash
        // codes.
        return this.messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStrongBinder(this.messenger.getBinder());
    }
}
