package app.config;

import android.os.Bundle;

/** Hears an analytics event with its origin, name and parameters. */
public interface EventInterceptor {

    void onEvent(String origin, String name, Bundle params);
}
