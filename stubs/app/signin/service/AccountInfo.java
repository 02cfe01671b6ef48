// Stand-in: Play services' safe-parcelable of a signed-in account and its sign-in record.
package app.signin.service;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import ir.tapsell.sdk.q0_2;

/**
 * A signed-in account: the account and its sign-in record for one session. Built by
 * MultiTypeCreator type 0; the ids that writeToParcel writes are the ones its reader handles.
 */
public final class AccountInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new MultiTypeCreator(0);
    public final int version;
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;

    public AccountInfo(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.K(parcel, 1, this.version);
        q0_2.N(parcel, 2, this.account, flags);
        q0_2.K(parcel, 3, this.sessionId);
        q0_2.N(parcel, 4, this.signInAccount, flags);
        q0_2.T(parcel, beginSizedField);
    }
}
