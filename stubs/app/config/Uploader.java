/* Stand-in for the play-services-measurement uploader that app.config.UploadTask runs (nothing in the app implements it); called members only. */
package app.config;

import com.google.android.gms.internal.measurement.p8_2;

public interface Uploader {
    /** Prepares the bundle for sending. */
    void prepare(p8_2 bundle);

    /** Sends the bundle, stamped with the given time; force sends it even when not due. */
    void upload(p8_2 bundle, long timeMillis, boolean force);
}
