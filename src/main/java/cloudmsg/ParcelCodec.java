package cloudmsg;

/** Parcel conventions of the cloud messaging requests: flag 0 writes parcelables plainly. */
public final class ParcelCodec {
    public static final int flag = 0;

    private ParcelCodec() {
    }
}
