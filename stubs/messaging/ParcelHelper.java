/* Stand-in: Play services' parcel helper; marker is the value written before a non-null parcelable. */
package messaging;

public final class ParcelHelper {
    public static final int marker = 1;

    private ParcelHelper() {
    }
}
