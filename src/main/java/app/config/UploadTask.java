/*
 * Runnable that captures an uploader, a bundle, a timestamp and a force flag. When run, it calls
 * prepare on the bundle and then upload with the stored time and flag. Every kind value leads to
 * this same prepare-then-upload sequence.
 */
package app.config;

import com.google.android.gms.internal.measurement.p8_2;

public final class UploadTask implements Runnable {
    public final Uploader uploader;
    public final p8_2 bundle;
    public final long timeMillis;
    public final boolean force;
    public final int kind;

    /**
     * The time and force flag are fixed at construction, so the task uploads with the values it
     * was built with, not ones current when it runs.
     */
    public UploadTask(Uploader uploader, p8_2 bundle, long timeMillis, boolean force, int kind) {
        this.kind = kind;
        this.bundle = bundle;
        this.timeMillis = timeMillis;
        this.force = force;
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                Uploader uploader = this.uploader;
                p8_2 bundle = this.bundle;
                uploader.prepare(bundle);
                boolean force = this.force;
                uploader.upload(bundle, timeMillis, force);
                break;
            default:
                uploader = this.uploader;
                bundle = this.bundle;
                uploader.prepare(bundle);
                force = this.force;
                uploader.upload(bundle, timeMillis, force);
                break;
        }
    }
}
