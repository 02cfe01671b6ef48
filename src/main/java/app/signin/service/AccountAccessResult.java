/*
 * Holds a version, an account-accessor binder, a ConnectionResult and two flags that cross a
 * Parcel. writeToParcel writes them under field ids 1 to 5, and MultiTypeCreator type 1 reads them
 * back. Equality looks only at the ConnectionResult and at the IAccountAccessor that each side's
 * binder resolves to, so the version and both flags play no part in it.
 */
package app.signin.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

import ir.tapsell.sdk.q0_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AccountAccessResult extends AbstractSafeParcelable {
    /**
     * Type number 1 makes the shared creator take its AccountAccessResult branch, both when
     * reading from a Parcel and when building arrays.
     */
    public static final Parcelable.Creator<AccountAccessResult> CREATOR = new MultiTypeCreator(1);
    public final int version;
    public final IBinder accountAccessor;
    public final ConnectionResult connectionResult;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public AccountAccessResult(int version, IBinder accountAccessor, ConnectionResult connectionResult, boolean primaryFlag, boolean secondaryFlag) {
        this.version = version;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two results are equal when their ConnectionResult objects are equal and their binders
        // resolve to equal accessors. A null binder on both sides counts as a match, but a null
        // binder on only one side does not.
        IAccountAccessor accessor;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountAccessResult)) {
            return false;
        }
        AccountAccessResult other = (AccountAccessResult) obj;
        if (!this.connectionResult.equals(other.connectionResult)) {
            return false;
        }
        IAccountAccessor otherAccessor = null;
        IBinder binder = this.accountAccessor;
        if (binder == null) {
            accessor = null;
        } else {
            // Reading the field makes sure the stub class is initialized.
            int code = AccountAccessorStub.code;
            // queryLocalInterface returns the in-process implementation when the binder lives in
            // this process. Otherwise the binder is wrapped in a BinderProxy under the same
            // descriptor, so each side is compared as an IAccountAccessor either way.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (localInterface instanceof IAccountAccessor) {
                accessor = (IAccountAccessor) localInterface;
            } else {
                accessor = new BinderProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
            }
        }
        // The other object's binder is resolved the same way; otherAccessor stays null when that
        // object has no binder.
        IBinder otherBinder = other.accountAccessor;
        if (otherBinder != null) {
            int otherCode = AccountAccessorStub.code;
            IInterface otherLocalInterface = otherBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (otherLocalInterface instanceof IAccountAccessor) {
                otherAccessor = (IAccountAccessor) otherLocalInterface;
            } else {
                otherAccessor = new BinderProxy(otherBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
            }
        }
        return Objects.equals(accessor, otherAccessor);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The ids 1 to 5 passed below are the ones MultiTypeCreator case 1 switches on, so a new
        // field needs a matching id in both places. The value returned by S is handed back to T
        // once the last field is written.
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.K(parcel, 1, this.version);
        q0_2.J(parcel, 2, this.accountAccessor);
        q0_2.N(parcel, 3, this.connectionResult, flags);
        q0_2.F(parcel, 4, this.primaryFlag);
        q0_2.F(parcel, 5, this.secondaryFlag);
        q0_2.T(parcel, beginSizedField);
    }
}
