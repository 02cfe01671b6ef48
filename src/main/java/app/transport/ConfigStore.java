/*
 * Holds a SharedPreferences-backed store and sets up, once in its constructor, a reactive pipeline
 * over an event relay. Each relay event is moved onto the computation scheduler and is appended to
 * pending by a kind-0 adapter as it passes. The stream is then throttled and subscribed under the
 * Config tag with a tagged callback bound to this store.
 */
package app.transport;

import android.content.SharedPreferences;

import ir.dorravo.callbacks.TaggedLambda;

import config.MoshiHolder;

import core.ObservedStream;
import core.PeekStream;
import core.ThrottledStream;

import app.time.DurationFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import relays.EventRelay;

import app.checks.Checks;

public final class ConfigStore {
    public final LinkedHashMap listeners;

    public final EventRelay store;

    // Filled with BackendResponse items by the adapter attached to the store
    public final ArrayList pending;

    public final SharedPreferences preferences;

    public ConfigStore(
            SharedPreferences sharedPreferences,
            MoshiHolder moshiHolder
    )
    {
        this.preferences = sharedPreferences;
        this.store = new EventRelay();
        this.pending = new ArrayList();
        this.listeners = new LinkedHashMap();
        ObservedStream observed = this.store.observeOn(Schedulers.computationScheduler);
        // Passes this store as the payload, so the adapter's accept writes each passing item into
        // pending.
        CctTransportAdapter adapter = new CctTransportAdapter(this, 0);
        PeekStream peeked = new PeekStream(observed, adapter, Checks.emptyAction);
        Checks.requireNonNull(TimeUnit.MILLISECONDS, "unit is null");
        DurationFormatter.subscribe(new ThrottledStream(peeked, Schedulers.computationScheduler, 1), new String[]{"Config"}, null, new TaggedLambda(this, 21));
    }
}
