/*
 * Turns safe-parcel data back into one of twelve value types, chosen by the integer given to the
 * constructor, and writes ConnectRequest in the same format. A CREATOR, such as the ones in
 * AccountAccessResult and ClientInfoResult, holds an instance with a fixed type number, and
 * newArray and createFromParcel both switch on that number. Numbers 0 through 10 map to named
 * types, and every other number falls through to ConnectRequest. Each read branch gets the
 * object's end offset, loops over a header int per field, dispatches on the field id, keeps each
 * value in a local, skips unknown ids, and builds the object from the locals.
 */
package app.signin.service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import app.time.DurationFormatter;

import ir.tapsell.sdk.q0_2;

import java.util.ArrayList;

import m5.ParcelEntry;

public final class MultiTypeCreator implements Parcelable.Creator {
    /**
     * Fixed at construction and never changed, so one instance always reads and allocates the same
     * type.
     */
    public final int type;

    public MultiTypeCreator(int type) {
        this.type = type;
    }

    /**
     * Writes field ids 1 to 8 and 10 to 15 and leaves out 9, matching the default read branch,
     * which skips id 9. Every write must sit between the S call and the T call that receives its
     * result.
     */
    public static void writeRequest(ConnectRequest request, Parcel parcel, int i) {
        int beginSizedField = q0_2.S(parcel, 20293);
        q0_2.K(parcel, 1, request.version);
        q0_2.K(parcel, 2, request.serviceId);
        q0_2.K(parcel, 3, request.clientVersion);
        q0_2.O(parcel, 4, request.callingPackage);
        q0_2.J(parcel, 5, request.accountAccessor);
        q0_2.P(parcel, 6, request.scopes, i);
        q0_2.G(7, request.extras, parcel);
        q0_2.N(parcel, 8, request.account, i);
        q0_2.P(parcel, 10, request.defaultFeatures, i);
        q0_2.P(parcel, 11, request.apiFeatures, i);
        q0_2.F(parcel, 12, request.telemetryEnabled);
        q0_2.K(parcel, 13, request.mode);
        q0_2.F(parcel, 14, request.restricted);
        q0_2.O(parcel, 15, request.attributionTag);
        q0_2.T(parcel, beginSizedField);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array element type must match the type that createFromParcel returns for the same
        // number, or the platform's typed array reads would fail to store the objects.
        switch (this.type) {
            case 0:
                return new AccountInfo[size];
            case 1:
                return new AccountAccessResult[size];
            case 2:
                return new ResultList[size];
            case 3:
                return new ClientInfoResult[size];
            case 4:
                return new ClientAppInfo[size];
            case 5:
                return new ListHolder[size];
            case 6:
                return new ServiceRequestArgs[size];
            case 7:
                return new FeatureFlags[size];
            case 8:
                return new ServiceRequestBuilder[size];
            case 9:
                return new ConfigData[size];
            case 10:
                return new SparseParcelable[size];
            // Any number outside 0 to 10, including 11, lands here, the same as in
            // createFromParcel.
            default:
                return new ConnectRequest[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case starts from its defaults, so a field missing from the data leaves its local at
        // the value set before the loop. If a field id appears twice, the later read overwrites
        // the earlier one.
        switch (this.type) {
            case 0: {
                // The offset returned here is where this object's data stops; the loop below reads
                // fields until the parcel position reaches it.
                int end = DurationFormatter.validateObjectHeader(parcel);
                Account account = null;
                GoogleSignInAccount signInAccount = null;
                int sessionId = 0;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The cast to char keeps the low 16 bits of the header, which serve as the
                    // field id; the full header is still passed to each reader. For example, a
                    // header whose low 16 bits are 3 selects sessionId.
                    char c = (char) readInt;
                    if (c == 1) {
                        version = DurationFormatter.readInt(parcel, readInt);
                    } else if (c != 2) {
                        if (c != 3) {
                            if (c != 4) {
                                // Unknown ids are skipped rather than rejected, so data that
                                // carries extra fields still parses into the known ones.
                                DurationFormatter.skipUnknownField(parcel, readInt);
                            } else {
                                signInAccount = (GoogleSignInAccount) DurationFormatter.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                            }
                        } else {
                            sessionId = DurationFormatter.readInt(parcel, readInt);
                        }
                    } else {
                        account = (Account) DurationFormatter.readParcelable(parcel, readInt, Account.CREATOR);
                    }
                }
                // The loop has stopped at or past end, and checkEnd receives that same end before
                // any object is built.
                DurationFormatter.checkEnd(parcel, end);
                // AccountInfo takes the fields in id order: version 1, account 2, sessionId 3,
                // signInAccount 4.
                return new AccountInfo(version, account, sessionId, signInAccount);
            }
            case 1: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                boolean primaryFlag = false;
                boolean secondaryFlag = false;
                int version = 0;
                IBinder binder = null;
                ConnectionResult connectionResult = null;
                // The field ids and types here mirror AccountAccessResult.writeToParcel: int,
                // binder, ConnectionResult, then two booleans.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        version = DurationFormatter.readInt(parcel, readInt);
                    } else if (c == 2) {
                        // The binder is kept raw here; AccountAccessResult.equals turns it into an
                        // IAccountAccessor only when it compares two results.
                        binder = DurationFormatter.readBinder(parcel, readInt);
                    } else if (c == 3) {
                        connectionResult = (ConnectionResult) DurationFormatter.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (c == 4) {
                        primaryFlag = DurationFormatter.readBoolean(parcel, readInt);
                    } else if (c != 5) {
                        DurationFormatter.skipUnknownField(parcel, readInt);
                    } else {
                        secondaryFlag = DurationFormatter.readBoolean(parcel, readInt);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                return new AccountAccessResult(version, binder, connectionResult, primaryFlag, secondaryFlag);
            }
            case 2: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                int version = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        version = DurationFormatter.readInt(parcel, readInt);
                    } else if (c != 2) {
                        DurationFormatter.skipUnknownField(parcel, readInt);
                    } else {
                        // A list of ServiceRequestArgs items, each decoded through that class's
                        // CREATOR; the list stays null when field 2 is absent.
                        list = DurationFormatter.readTypedList(parcel, readInt, ServiceRequestArgs.CREATOR);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                return new ResultList(version, list);
            }
            case 3: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                int version = 0;
                String name = null;
                boolean active = false;
                long time = 0;
                int status = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        version = DurationFormatter.readInt(parcel, readInt);
                    } else if (c == 2) {
                        name = DurationFormatter.readString(parcel, readInt);
                    } else if (c == 3) {
                        time = DurationFormatter.readLong(parcel, readInt);
                    } else if (c == 4) {
                        status = DurationFormatter.readInt(parcel, readInt);
                    } else if (c != 5) {
                        DurationFormatter.skipUnknownField(parcel, readInt);
                    } else {
                        active = DurationFormatter.readBoolean(parcel, readInt);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                // Fields are read as name 2, time 3, status 4, but passed in the constructor's
                // order of version, status, time, name, active.
                return new ClientInfoResult(version, status, time, name, active);
            }
            case 4: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                // level defaults to 1, not 0, so data without field 4 yields a level of 1.
                int level = 1;
                int version = 0;
                String name = null;
                int status = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        version = DurationFormatter.readInt(parcel, readInt);
                    } else if (c == 2) {
                        name = DurationFormatter.readString(parcel, readInt);
                    } else if (c == 3) {
                        status = DurationFormatter.readInt(parcel, readInt);
                    } else if (c != 4) {
                        DurationFormatter.skipUnknownField(parcel, readInt);
                    } else {
                        level = DurationFormatter.readInt(parcel, readInt);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                // The constructor takes name first, ahead of version, status and level, even
                // though name is field 2.
                return new ClientAppInfo(name, version, status, level);
            }
            case 5: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only field 1 is known, so any other id is skipped.
                    if (((char) readInt) != 1) {
                        DurationFormatter.skipUnknownField(parcel, readInt);
                    } else {
                        // The items are ClientAppInfo objects, as built by case 4.
                        list = DurationFormatter.readTypedList(parcel, readInt, ClientAppInfo.CREATOR);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                return new ListHolder(list);
            }
            case 6: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                // index defaults to -1 when field 9 is absent, while every other number defaults
                // to 0 and each string to null.
                int index = -1;
                int code = 0;
                int status = 0;
                int kind = 0;
                int reason = 0;
                long startTime = 0;
                long endTime = 0;
                String name = null;
                String detail = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            code = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 2:
                            status = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 3:
                            kind = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 4:
                            startTime = DurationFormatter.readLong(parcel, readInt);
                            break;
                        case 5:
                            endTime = DurationFormatter.readLong(parcel, readInt);
                            break;
                        case 6:
                            name = DurationFormatter.readString(parcel, readInt);
                            break;
                        case 7:
                            detail = DurationFormatter.readString(parcel, readInt);
                            break;
                        case 8:
                            reason = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 9:
                            index = DurationFormatter.readInt(parcel, readInt);
                            break;
                        default:
                            DurationFormatter.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                // Arguments follow field ids 1 to 7, then reason from field 8 and index from field
                // 9.
                return new ServiceRequestArgs(code, status, kind, startTime, endTime, name, detail, reason, index);
            }
            case 7: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                int version = 0;
                boolean enabled = false;
                boolean visible = false;
                int minValue = 0;
                int maxValue = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        version = DurationFormatter.readInt(parcel, readInt);
                    } else if (c == 2) {
                        enabled = DurationFormatter.readBoolean(parcel, readInt);
                    } else if (c == 3) {
                        visible = DurationFormatter.readBoolean(parcel, readInt);
                    } else if (c == 4) {
                        minValue = DurationFormatter.readInt(parcel, readInt);
                    } else if (c != 5) {
                        DurationFormatter.skipUnknownField(parcel, readInt);
                    } else {
                        maxValue = DurationFormatter.readInt(parcel, readInt);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                return new FeatureFlags(version, enabled, visible, minValue, maxValue);
            }
            case 8: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                Bundle bundle = null;
                // Field 2 holds a typed array decoded through that element class's CREATOR; it
                // stays null when the field is absent.
                com.google.android.gms.common.c_2[] features = null;
                int count = 0;
                ConfigData configData = null;
                SparseParcelable sparseParcelable = null;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            bundle = DurationFormatter.readBundle(parcel, readInt);
                            break;
                        case 2:
                            features = (com.google.android.gms.common.c_2[]) DurationFormatter.readTypedArray(parcel, readInt, com.google.android.gms.common.c_2.CREATOR);
                            break;
                        case 3:
                            count = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 4:
                            configData = (ConfigData) DurationFormatter.readParcelable(parcel, readInt, ConfigData.CREATOR);
                            break;
                        case 5:
                            sparseParcelable = (SparseParcelable) DurationFormatter.readParcelable(parcel, readInt, SparseParcelable.CREATOR);
                            break;
                        case 6:
                            tag = DurationFormatter.readString(parcel, readInt);
                            break;
                        default:
                            DurationFormatter.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                // Unlike the other cases, this object is built with no arguments and its fields
                // are assigned afterwards, so a field left unset after the loop keeps its null or
                // zero default.
                ServiceRequestBuilder serviceRequestBuilder = new ServiceRequestBuilder();
                serviceRequestBuilder.extras = bundle;
                serviceRequestBuilder.features = features;
                serviceRequestBuilder.count = count;
                serviceRequestBuilder.configData = configData;
                serviceRequestBuilder.sparseData = sparseParcelable;
                serviceRequestBuilder.tag = tag;
                return serviceRequestBuilder;
            }
            case 9: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                int limit = 0;
                FeatureFlags featureFlags = null;
                int[] includedIds = null;
                boolean enabled = false;
                boolean supported = false;
                int[] excludedIds = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // A nested FeatureFlags object, decoded through its CREATOR, which is
                            // expected to route back into case 7 of this class.
                            featureFlags = (FeatureFlags) DurationFormatter.readParcelable(parcel, readInt, FeatureFlags.CREATOR);
                            break;
                        case 2:
                            enabled = DurationFormatter.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            supported = DurationFormatter.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            // includedIds and excludedIds come from fields 4 and 6 and stay null
                            // when those fields are absent.
                            includedIds = DurationFormatter.readIntArray(parcel, readInt);
                            break;
                        case 5:
                            limit = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 6:
                            excludedIds = DurationFormatter.readIntArray(parcel, readInt);
                            break;
                        default:
                            DurationFormatter.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                // Arguments follow field ids 1 to 6 in order.
                return new ConfigData(featureFlags, enabled, supported, includedIds, limit, excludedIds);
            }
            case 10: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                SparseArray sparseArray = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        DurationFormatter.skipUnknownField(parcel, readInt);
                    } else {
                        // Each entry value is decoded with ParcelEntry.CREATOR; this array is read
                        // inline rather than through a DurationFormatter helper.
                        Parcelable.Creator creator = ParcelEntry.CREATOR;
                        // size is the byte length of this field's payload, and the position right
                        // after the size is saved so the end of the field can be found from it.
                        int size = DurationFormatter.readSize(parcel, readInt);
                        int dataPosition = parcel.dataPosition();
                        // A zero-sized field stands for a null array.
                        if (size == 0) {
                            sparseArray = null;
                        } else {
                            // The payload starts with an entry count, and each entry is a key int,
                            // a presence int and, when present, the value.
                            int count = parcel.readInt();
                            SparseArray entries = new SparseArray();
                            for (int index = 0; index < count; index++) {
                                // Java evaluates arguments left to right, so the key is read
                                // before the presence flag. A flag of 0 stores null for that key,
                                // and any other value decodes an entry.
                                entries.append(parcel.readInt(), parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null);
                            }
                            // Jumping to the saved position plus size lands exactly at the field's
                            // end, whatever the entries consumed; for example, with the payload
                            // starting at 100 and a size of 40, reading resumes at 140.
                            parcel.setDataPosition(dataPosition + size);
                            sparseArray = entries;
                        }
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                return new SparseParcelable(sparseArray);
            }
            default: {
                int end = DurationFormatter.validateObjectHeader(parcel);
                // Absent fields fall back to ConnectRequest's default scopes and features, and
                // extras to an empty Bundle rather than null.
                Scope[] scopes = ConnectRequest.DEFAULT_SCOPES;
                Bundle extras = new Bundle();
                com.google.android.gms.common.c_2[] defaultFeatures = ConnectRequest.DEFAULT_FEATURES;
                int version = 0;
                String callingPackage = null;
                IBinder accountAccessor = null;
                Account account = null;
                String attributionTag = null;
                int serviceId = 0;
                int clientVersion = 0;
                int mode = 0;
                boolean telemetryEnabled = false;
                boolean restricted = false;
                // apiFeatures is given DEFAULT_FEATURES before the loop, so a value read into
                // defaultFeatures from field 10 does not carry over to it; only field 11 changes
                // apiFeatures.
                com.google.android.gms.common.c_2[] apiFeatures = defaultFeatures;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            version = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 2:
                            serviceId = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 3:
                            clientVersion = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 4:
                            callingPackage = DurationFormatter.readString(parcel, readInt);
                            break;
                        case 5:
                            accountAccessor = DurationFormatter.readBinder(parcel, readInt);
                            break;
                        case 6:
                            scopes = (Scope[]) DurationFormatter.readTypedArray(parcel, readInt, Scope.CREATOR);
                            break;
                        case 7:
                            extras = DurationFormatter.readBundle(parcel, readInt);
                            break;
                        case 8:
                            account = (Account) DurationFormatter.readParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        // Field 9 shares the default branch and is skipped, matching writeRequest,
                        // which never writes id 9.
                        case '\t':
                        default:
                            DurationFormatter.skipUnknownField(parcel, readInt);
                            break;
                        case '\n':
                            defaultFeatures = (com.google.android.gms.common.c_2[]) DurationFormatter.readTypedArray(parcel, readInt, com.google.android.gms.common.c_2.CREATOR);
                            break;
                        case 11:
                            apiFeatures = (com.google.android.gms.common.c_2[]) DurationFormatter.readTypedArray(parcel, readInt, com.google.android.gms.common.c_2.CREATOR);
                            break;
                        case '\f':
                            telemetryEnabled = DurationFormatter.readBoolean(parcel, readInt);
                            break;
                        case '\r':
                            mode = DurationFormatter.readInt(parcel, readInt);
                            break;
                        case 14:
                            restricted = DurationFormatter.readBoolean(parcel, readInt);
                            break;
                        case 15:
                            attributionTag = DurationFormatter.readString(parcel, readInt);
                            break;
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                // The constructor takes the fields in id order, from version 1 to attributionTag
                // 15, with no slot for id 9.
                return new ConnectRequest(version, serviceId, clientVersion, callingPackage, accountAccessor, scopes, extras, account, defaultFeatures, apiFeatures, telemetryEnabled, mode, restricted, attributionTag);
            }
        }
    }
}
