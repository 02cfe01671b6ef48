/*
 * Rebuilds Parcelable objects from an Android Parcel, with one creator class serving many types.
 * The int passed to the constructor picks the type: each index from 0 to 28 maps to one type, and
 * any other index maps to Fallback. createFromParcel and newArray switch on that same index, so
 * one instance always builds single objects and arrays of the same type. Some cases hand the whole
 * parcel to the type's own constructor. Others read fields inline in a fixed order. Cases 11, 12,
 * 13, 17 and 28 walk a bounded record of tagged fields.
 */
package android.support.v4.media;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.f;
import androidx.fragment.app.FragmentManagerState;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.q0_2;
import androidx.media3.common.util.Assertions;

import ipc.ServiceCallback;
import ipc.ServiceCallbackProxy;
import ipc.ServiceCallbackStub;
import ipc.ServiceHolder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.s_2;
import com.google.android.material.datepicker.e_2;
import com.google.android.material.datepicker.r_2;
import com.google.firebase.messaging.RemoteMessage;

import app.time.DurationFormatter;

import counter.ParcelableCounter;

import property.PropertyOwner;

import layout.ArrayConfig;
import layout.FlagPair;
import layout.ListConfig;

import tagged.TaggedValue;

import entry.Entry;

import group.Group;
import group.Item;

import tally.Counter;

import fallback.Fallback;

import java.util.ArrayList;

public final class a_2 implements Parcelable.Creator {
    /**
     * Type selector fixed for the life of the creator; every switch below reads it, so index
     * assignments in both methods must stay aligned.
     */
    public final int a;

    /**
     * Each CREATOR that uses this class is expected to pass a distinct index; reusing an index
     * makes two types unflatten identically.
     */
    public a_2(int type) {
        this.a = type;
    }

    /**
     * Reads values in exactly the order the matching writer wrote them; swapping two reads shifts
     * every later value onto the wrong field rather than failing.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Shared by cases 21 and 22; only one case runs per call, so starting at false is enough.
        boolean enabled = false;
        // Shared by cases 11 and 17; it stays null when the record carries no bundle field.
        Bundle bundle = null;
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // The framework MediaDescription parses the parcel first, and its values are then
                // copied into the compat object.
                Object frameworkObject = MediaDescription.CREATOR.createFromParcel(parcel);
                if (frameworkObject == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) frameworkObject;
                String mediaId = b_2.g(mediaDescription);
                CharSequence title = b_2.i(mediaDescription);
                CharSequence subtitle = b_2.h(mediaDescription);
                CharSequence description = b_2.c(mediaDescription);
                Bitmap iconBitmap = b_2.e(mediaDescription);
                Uri iconUri = b_2.f(mediaDescription);
                Bundle extras = b_2.d(mediaDescription);
                // Extras are passed through a helper before inspection, and only when present,
                // since a null bundle has nothing to check.
                if (extras != null) {
                    extras = android.support.v4.media.session.b_2.G(extras);
                }
                // A media URI carried in the extras takes precedence and is stripped from them
                Uri bundleUri = null;
                if (extras != null) {
                    bundleUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                if (bundleUri != null) {
                    // When the extras hold exactly the URI key and the null-bundle flag, with size
                    // 2, the sender's extras were null, so null is restored. Any other size keeps
                    // the remaining user keys and only strips these two markers.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // Falls back to the framework object's own media URI only when the extras carried
                // none.
                Uri mediaUri = bundleUri == null ? c_2.a(mediaDescription) : bundleUri;
                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
                // Keeps the parsed framework object on the result so it need not be rebuilt from
                // the compat fields later.
                mediaDescriptionCompat.i = mediaDescription;
                return mediaDescriptionCompat;
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // The int is read before the float, because Java evaluates arguments left to
                // right; this must match the write order.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                return new androidx.activity.result.a_2(parcel);
            case 5:
                return new f(parcel);
            case 6:
                return new androidx.fragment.app.b_2(parcel);
            case 7:
                i0_2 launchInfo = new i0_2();
                // The string is read before the int, matching the writer's order.
                launchInfo.a = parcel.readString();
                launchInfo.b = parcel.readInt();
                return launchInfo;
            case 8:
                FragmentManagerState fragmentManagerState = new FragmentManagerState();
                // These defaults are overwritten by the reads below, so the values that matter
                // come from the parcel. The reads follow a fixed sequence: typed list, string
                // list, typed array, int, string, string list, bundle list, typed list.
                fragmentManagerState.e = null;
                fragmentManagerState.f = new ArrayList<>();
                fragmentManagerState.g = new ArrayList<>();
                fragmentManagerState.a = parcel.createTypedArrayList(q0_2.CREATOR);
                fragmentManagerState.b = parcel.createStringArrayList();
                fragmentManagerState.c = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                fragmentManagerState.d = parcel.readInt();
                fragmentManagerState.e = parcel.readString();
                fragmentManagerState.f = parcel.createStringArrayList();
                fragmentManagerState.g = parcel.createTypedArrayList(Bundle.CREATOR);
                fragmentManagerState.h = parcel.createTypedArrayList(i0_2.CREATOR);
                return fragmentManagerState;
            case 9:
                return new q0_2(parcel);
            case 10:
                ServiceHolder serviceHolder = new ServiceHolder();
                // A null binder leaves the callback null, so the holder is returned without a
                // callback.
                IBinder binder = parcel.readStrongBinder();
                int code = ServiceCallbackStub.code;
                ServiceCallback callback = null;
                if (binder != null) {
                    // Use the local implementation when the binder lives in this process, else wrap it
                    IInterface localInterface = binder.queryLocalInterface(ServiceCallback.DESCRIPTOR);
                    if (localInterface != null && localInterface instanceof ServiceCallback) {
                        callback = (ServiceCallback) localInterface;
                    } else {
                        ServiceCallbackProxy proxy = new ServiceCallbackProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                serviceHolder.callback = callback;
                return serviceHolder;
            case 11: {
                // readHeader returns the end position of this record, and the loop consumes fields
                // until the parcel position reaches it. Each field starts with an int header whose
                // low 16 bits, taken by the char cast, give the field id; for example, header
                // 0x00080003 selects field 3. Fields may arrive in any order.
                int end = DurationFormatter.readHeader(parcel);
                Integer num = null;
                String str = null;
                PendingIntent pendingIntent = null;
                // Version and status stay 0, and the other values stay null, when their field is
                // absent.
                int versionCode = 0;
                int statusCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = DurationFormatter.readInt(parcel, header);
                            break;
                        case 2:
                            statusCode = DurationFormatter.readInt(parcel, header);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) DurationFormatter.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            str = DurationFormatter.readString(parcel, header);
                            break;
                        case 5:
                            // A zero size marks a null Integer. Otherwise the payload is checked
                            // to hold 4 bytes before one int is read.
                            int size = DurationFormatter.readSize(parcel, header);
                            if (size != 0) {
                                DurationFormatter.checkSize(parcel, size, 4);
                                num = Integer.valueOf(parcel.readInt());
                                break;
                            } else {
                                num = null;
                                break;
                            }
                        case 6:
                            bundle = DurationFormatter.readBundle(parcel, header);
                            break;
                        default:
                            // Unknown field ids are skipped instead of failing, so records
                            // carrying extra fields still parse.
                            DurationFormatter.skipField(parcel, header);
                            break;
                    }
                }
                // Runs after the loop so the parcel is left positioned at the record's end,
                // whatever fields were skipped.
                DurationFormatter.checkEnd(parcel, end);
                return new ConnectionResult(versionCode, statusCode, pendingIntent, str, num, bundle);
            }
            case 12: {
                int end = DurationFormatter.readHeader(parcel);
                String text = null;
                int number = 0;
                // The time defaults to -1, and the text to null, when their fields are missing.
                long time = -1;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        text = DurationFormatter.readString(parcel, header);
                    } else if (field == 2) {
                        number = DurationFormatter.readInt(parcel, header);
                    } else if (field == 3) {
                        time = DurationFormatter.readLong(parcel, header);
                    } else if (field != 4) {
                        DurationFormatter.skipField(parcel, header);
                    } else {
                        flag = DurationFormatter.readBoolean(parcel, header);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                // Constructor argument order differs from field id order: flag, text, number,
                // time.
                return new com.google.android.gms.common.c_2(flag, text, number, time);
            }
            case 13: {
                int end = DurationFormatter.readHeader(parcel);
                // Field ids here map differently from case 12: 1 is the flag, 2 the text, 3 and 4
                // the ints, and 5 the time.
                int first = 0;
                int second = 0;
                long time = -1;
                boolean flag = false;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag = DurationFormatter.readBoolean(parcel, header);
                    } else if (field == 2) {
                        text = DurationFormatter.readString(parcel, header);
                    } else if (field == 3) {
                        first = DurationFormatter.readInt(parcel, header);
                    } else if (field == 4) {
                        second = DurationFormatter.readInt(parcel, header);
                    } else if (field != 5) {
                        DurationFormatter.skipField(parcel, header);
                    } else {
                        time = DurationFormatter.readLong(parcel, header);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                return new s_2(first, second, time, text, flag);
            }
            case 14:
                // Three month values and then the validator are read in sequence, each with its
                // own class's loader.
                r_2 firstMonth = (r_2) parcel.readParcelable(r_2.class.getClassLoader());
                r_2 secondMonth = (r_2) parcel.readParcelable(r_2.class.getClassLoader());
                r_2 thirdMonth = (r_2) parcel.readParcelable(r_2.class.getClassLoader());
                e_2 dateValidator = (e_2) parcel.readParcelable(e_2.class.getClassLoader());
                return new com.google.android.material.datepicker.b_2(firstMonth, secondMonth, thirdMonth, dateValidator);
            case 15:
                return new e_2(parcel.readLong());
            case 16:
                // The first readInt becomes the first argument and the second becomes the second,
                // through left-to-right evaluation.
                return r_2.b(parcel.readInt(), parcel.readInt());
            case 17: {
                int end = DurationFormatter.readHeader(parcel);
                // Only field 2, the bundle, is kept; every other field is skipped, and the message
                // wraps a null bundle if field 2 never appears.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        DurationFormatter.skipField(parcel, header);
                    } else {
                        bundle = DurationFormatter.readBundle(parcel, header);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                return new RemoteMessage(bundle);
            }
            case 18:
                // The constructor reads its part of the parcel first, then one int follows; moving
                // this read before the constructor would swap the values.
                ParcelableCounter parcelableCounter = new ParcelableCounter(parcel);
                parcelableCounter.value = parcel.readInt();
                return parcelableCounter;
            case 19:
                PropertyOwner propertyOwner = new PropertyOwner(parcel);
                // Any non-zero byte counts as true.
                propertyOwner.flag = parcel.readByte() != 0;
                return propertyOwner;
            case 20:
                // The constructor consumes its own fields before the trailing int is read.
                ir.tapsell.sdk.bannerads.b_2 bannerAdInfo = new ir.tapsell.sdk.bannerads.b_2(parcel);
                bannerAdInfo.a = parcel.readInt();
                return bannerAdInfo;
            case 21:
                FlagPair flagPair = new FlagPair();
                flagPair.first = parcel.readInt();
                flagPair.second = parcel.readInt();
                // Only the exact value 1 sets the flag; 0, 2 or -1 all leave it false.
                if (parcel.readInt() == 1) {
                    enabled = true;
                }
                flagPair.flag = enabled;
                return flagPair;
            case 22:
                ArrayConfig arrayConfig = new ArrayConfig();
                arrayConfig.first = parcel.readInt();
                arrayConfig.second = parcel.readInt();
                if (parcel.readInt() == 1) {
                    enabled = true;
                }
                arrayConfig.flag = enabled;
                // A count of zero or less leaves the array unassigned instead of allocating an
                // empty one, so readers must allow null. A positive count sizes the array that
                // readIntArray fills.
                int length = parcel.readInt();
                if (length > 0) {
                    int[] values = new int[length];
                    arrayConfig.values = values;
                    parcel.readIntArray(values);
                }
                return arrayConfig;
            case 23:
                ListConfig listConfig = new ListConfig();
                listConfig.first = parcel.readInt();
                listConfig.second = parcel.readInt();
                // The lengths are stored even when they are zero or negative, while each array is
                // only allocated for a positive length.
                int firstLength = parcel.readInt();
                listConfig.firstLength = firstLength;
                if (firstLength > 0) {
                    int[] firstValues = new int[firstLength];
                    listConfig.firstValues = firstValues;
                    parcel.readIntArray(firstValues);
                }
                int secondLength = parcel.readInt();
                listConfig.secondLength = secondLength;
                if (secondLength > 0) {
                    int[] secondValues = new int[secondLength];
                    listConfig.secondValues = secondValues;
                    parcel.readIntArray(secondValues);
                }
                // Three flags follow the arrays, each true only for the value 1.
                listConfig.firstFlag = parcel.readInt() == 1;
                listConfig.secondFlag = parcel.readInt() == 1;
                listConfig.thirdFlag = parcel.readInt() == 1;
                // The list is read with the ArrayConfig class loader so nested ArrayConfig entries
                // can be rebuilt.
                listConfig.configs = parcel.readArrayList(ArrayConfig.class.getClassLoader());
                return listConfig;
            case 24:
                // The tag is read before the int because that is the parcel order, and a null tag
                // is rejected at once.
                String tag = Assertions.checkNotNull(parcel.readString());
                return new TaggedValue(parcel.readInt(), tag);
            case 25:
                return new Entry(parcel);
            case 26:
                return new Item(parcel);
            case 27:
                return new Group(parcel);
            case 28: {
                int end = DurationFormatter.readHeader(parcel);
                // A record without field 1 yields a Counter of -1.
                int value = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        DurationFormatter.skipField(parcel, header);
                    } else {
                        value = DurationFormatter.readInt(parcel, header);
                    }
                }
                DurationFormatter.checkEnd(parcel, end);
                return new Counter(value);
            }
            // Any index outside 0 to 28 falls back here, and newArray does the same.
            default:
                return new Fallback(parcel);
        }
    }

    /**
     * Must return the same type that createFromParcel builds for each index, so that arrays of
     * parcelables unflatten into correctly typed arrays.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new androidx.activity.result.a_2[size];
            case 5:
                return new f[size];
            case 6:
                return new androidx.fragment.app.b_2[size];
            case 7:
                return new i0_2[size];
            case 8:
                return new FragmentManagerState[size];
            case 9:
                return new q0_2[size];
            case 10:
                return new ServiceHolder[size];
            case 11:
                return new ConnectionResult[size];
            case 12:
                return new com.google.android.gms.common.c_2[size];
            case 13:
                return new s_2[size];
            case 14:
                return new com.google.android.material.datepicker.b_2[size];
            case 15:
                return new e_2[size];
            case 16:
                return new r_2[size];
            case 17:
                return new RemoteMessage[size];
            case 18:
                return new ParcelableCounter[size];
            case 19:
                return new PropertyOwner[size];
            case 20:
                return new ir.tapsell.sdk.bannerads.b_2[size];
            case 21:
                return new FlagPair[size];
            case 22:
                return new ArrayConfig[size];
            case 23:
                return new ListConfig[size];
            case 24:
                return new TaggedValue[size];
            case 25:
                return new Entry[size];
            case 26:
                return new Item[size];
            case 27:
                return new Group[size];
            case 28:
                return new Counter[size];
            // Matches the fallback in createFromParcel, so unknown indices stay consistent across
            // both methods.
            default:
                return new Fallback[size];
        }
    }
}
