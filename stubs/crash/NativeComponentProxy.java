/*
 * Stand-in for the crash reporter's deferred native-component proxy (firebase-crashlytics internals,
 * no artifact in the build): holds the native component once its provider delivers it.
 */
package crash;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentProxy {
    public final AtomicReference<CrashlyticsNativeComponent> nativeComponent = new AtomicReference<>(null);
}
