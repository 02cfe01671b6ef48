// Stand-in: the measurement library's event interceptor (origin, name, parameters), under the name SdkDispatcher2 implements.
package app.config;

import android.os.Bundle;

/** Hears an analytics event with its origin, name and parameters. */
public interface EventInterceptor {

    void onEvent(String origin, String name, Bundle params);
}
