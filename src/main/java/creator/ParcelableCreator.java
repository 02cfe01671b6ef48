package creator;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import net.selvato.KeyValueParcel;
import net.selvato.MessengerWrapper;
import net.selvato.SdkInfoParcel;

/**
 * Reads back the parcels of net.selvato: kind 7 a KeyValueParcel, 8 a MessengerWrapper, 9 an
 * SdkInfoParcel. The safe-parcel forms read each field by the id it was written under.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 8:
                return new MessengerWrapper(parcel.readStrongBinder());
            case 7: {
                String[] values = new String[4];
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int id = SafeParcelReader.getFieldId(header);
                    if (id >= 1 && id <= 4) {
                        values[id - 1] = SafeParcelReader.createString(parcel, header);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new KeyValueParcel(values[0], values[1], values[2], values[3]);
            }
            default: {
                String title = null, body = null, code = null, url = null, label = null, version = null;
                int priority = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: title = SafeParcelReader.createString(parcel, header); break;
                        case 2: body = SafeParcelReader.createString(parcel, header); break;
                        case 3: code = SafeParcelReader.createString(parcel, header); break;
                        case 4: url = SafeParcelReader.createString(parcel, header); break;
                        case 5: label = SafeParcelReader.createString(parcel, header); break;
                        case 6: priority = SafeParcelReader.readInt(parcel, header); break;
                        case 7: version = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SdkInfoParcel(title, body, code, url, priority, label, version);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new KeyValueParcel[size];
            case 8:
                return new MessengerWrapper[size];
            default:
                return new SdkInfoParcel[size];
        }
    }
}
