// Stand-in: Play services' safe-parcelable request to connect to a service.
package app.signin.service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A request to connect to a service: the service, the caller, its account and scopes, and the
 * features on each side. MultiTypeCreator reads it (any type outside 0 to 10) and writes it
 * (writeRequest).
 */
public final class ConnectRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectRequest> CREATOR = new MultiTypeCreator(11);
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final com.google.android.gms.common.c_2[] DEFAULT_FEATURES = new com.google.android.gms.common.c_2[0];

    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String callingPackage;
    public final IBinder accountAccessor;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final com.google.android.gms.common.c_2[] defaultFeatures;
    public final com.google.android.gms.common.c_2[] apiFeatures;
    public final boolean telemetryEnabled;
    public final int mode;
    public final boolean restricted;
    public final String attributionTag;

    public ConnectRequest(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor,
                          Scope[] scopes, Bundle extras, Account account, com.google.android.gms.common.c_2[] defaultFeatures,
                          com.google.android.gms.common.c_2[] apiFeatures, boolean telemetryEnabled, int mode, boolean restricted,
                          String attributionTag) {
        // Every argument is stored as given, null included; Play services' own request instead
        // puts the empty DEFAULT_SCOPES or DEFAULT_FEATURES in place of null scopes or feature
        // arrays and a new Bundle in place of null extras.
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.callingPackage = callingPackage;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.telemetryEnabled = telemetryEnabled;
        this.mode = mode;
        this.restricted = restricted;
        this.attributionTag = attributionTag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        MultiTypeCreator.writeRequest(this, parcel, flags);
    }
}
