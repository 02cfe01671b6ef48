// Stand-in: Play services' parcel helper, under the name MultiHolder reads (flag 0: parcelables written plainly).
package cloudmsg;

/** Parcel conventions of the cloud messaging requests: flag 0 writes parcelables plainly. */
public final class ParcelCodec {
    public static final int flag = 0;

    private ParcelCodec() {
    }
}
