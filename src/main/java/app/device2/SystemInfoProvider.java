/*
 * Keeps a required Context and a lazily computed value whose lambda receives this provider and
 * runs on the first getValue.
 */
package app.device2;

import android.content.Context;

import app.lambdas.MultiTaskLambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SystemInfoProvider {

    public final Context context;
    public final Lazy lazyValue;

    public SystemInfoProvider(Context context) {
        context.getClass();
        this.context = context;
        lazyValue = LazyKt.lazy(new MultiTaskLambda(this, 5));
    }
}
