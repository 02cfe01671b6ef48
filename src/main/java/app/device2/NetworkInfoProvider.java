/*
 * Keeps a required Context and a lazily computed value whose lambda receives this provider and
 * runs on the first getValue.
 */
package app.device2;

import android.content.Context;

import app.lambdas.TelephonyLambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkInfoProvider {

    public final Context context;
    public final Lazy lazyValue;

    public NetworkInfoProvider(Context context) {
        context.getClass();
        this.context = context;
        lazyValue = LazyKt.lazy(new TelephonyLambda(this, 2));
    }
}
