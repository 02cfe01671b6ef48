/*
 * Bundles a Context, a SentryConfig and five helpers, each set once in the constructor.
 */
package app.sentry;

import android.content.Context;

import app.install2.GoogleServicesHelper;
import app.install2.PackageInfoHelper;

import app.dispatch.CacheConfig;

import app.display.DisplayProvider;

import device.MemoryReader;

public final class SentryDeps {
    public final Context context;
    /**
     * Typed DisplayProvider whatever the field name says; getAppContextProvider returns it.
     */
    public final DisplayProvider clock;
    /**
     * A CacheConfig, the type SentryDispatcher.get constructs.
     */
    public final CacheConfig executor;
    /**
     * A MemoryReader, like the one SwitchProvider index 0 builds from the container context.
     */
    public final MemoryReader memory;
    /**
     * Holds the PackageInfoHelper.
     */
    public final PackageInfoHelper retries;
    public final SentryConfig settings;
    public final GoogleServicesHelper prefs;

    /**
     * Arguments map one to one onto the fields of the same name.
     */
    public SentryDeps(Context context, GoogleServicesHelper prefs, DisplayProvider clock, CacheConfig executor, MemoryReader memory, PackageInfoHelper retries, SentryConfig settings) {
        this.context = context;
        this.prefs = prefs;
        this.clock = clock;
        this.executor = executor;
        this.memory = memory;
        this.retries = retries;
        this.settings = settings;
    }

    /** The display helper, which holds the application context. */
    public final DisplayProvider getAppContextProvider() {
        return this.clock;
    }

    /** The Play services helper, which holds the advertising id. */
    public final GoogleServicesHelper getIdentifierProvider() {
        return this.prefs;
    }
}
