/*
 * Binder interface for the identifier service: the OAID and the tracking-limit flag.
 */
package openids;

import android.os.IInterface;

public interface IdentifierService extends IInterface {
    boolean isTrackingLimited();

    String getOaid();
}
