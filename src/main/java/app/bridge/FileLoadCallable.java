/*
 * Callable that runs one of two h5_2.a overloads with the stored source, length and worker pool.
 * The constructor that built it decides which overload runs. The p2_2 constructor sets kind 0 and
 * keeps a k3_2 in store. The File constructor sets kind 1 and keeps an r4_2 there. This keeps the
 * casts in call consistent with the constructor used.
 */
package app.bridge;

import com.adivery.sdk.h5_2;
import com.adivery.sdk.k3_2;
import com.adivery.sdk.p2_2;
import com.adivery.sdk.q3_2;
import com.adivery.sdk.q7_2;
import com.adivery.sdk.r4_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileLoadCallable implements Callable {
    public final int kind;
    /**
     * Holds a p2_2 when kind is 0 and a File when kind is 1.
     */
    public final Object source;
    public final long length;
    public final q3_2 cache;
    /**
     * Holds a k3_2 for kind 0 and an r4_2 for kind 1.
     */
    public final Object store;

    public FileLoadCallable(p2_2 source, long length, q3_2 workerPool, k3_2 logger) {
        this.kind = 0;
        this.source = source;
        this.length = length;
        this.cache = workerPool;
        this.store = logger;
    }

    public FileLoadCallable(File file, long length, r4_2 store, q3_2 workerPool) {
        this.kind = 1;
        this.source = file;
        this.length = length;
        this.store = store;
        this.cache = workerPool;
    }

    @Override
    public final Object call() throws q7_2, IOException {
        switch (kind) {
            case 0: {
                p2_2 source = (p2_2) this.source;
                k3_2 store = (k3_2) this.store;
                return h5_2.a(source, length, this.cache, store);
            }
            default: {
                File source = (File) this.source;
                r4_2 store = (r4_2) this.store;
                q3_2 cache = this.cache;
                return h5_2.a(source, length, store, cache);
            }
        }
    }
}
