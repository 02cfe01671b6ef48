/*
 * Turns a kind number into a no-argument static call whose result becomes the callable's value: 0
 * calls d3_2.e, 1 calls k4_2.c, 2 calls k4_2.d, and anything else calls r4_2.d.
 */
package app.bridge;

import com.adivery.sdk.d3_2;
import com.adivery.sdk.k4_2;
import com.adivery.sdk.r4_2;

import java.net.UnknownHostException;
import java.util.concurrent.Callable;

public final class SwitchCallable implements Callable {

    public final int kind;

    public SwitchCallable(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() throws UnknownHostException {
        switch (this.kind) {
            case 0:
                return d3_2.e();
            case 1:
                return k4_2.c();
            case 2:
                return k4_2.d();
            default:
                return r4_2.d();
        }
    }
}
