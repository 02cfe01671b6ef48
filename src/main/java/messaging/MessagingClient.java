/*
 * Builds a message stream over a MessageCache that each client creates for itself. observeMessages
 * observes the cache on the computation scheduler, wraps the result in a CallbackSource with a
 * CctTransportAdapter, and maps it through a MessagingTask that receives this client and the
 * callback. subscribeToMessages hands that stream to DurationFormatter.subscribe under the
 * "Messaging" tag, together with a MessagingQuery and a second callback.
 */
package messaging;

import androidx.datastore.preferences.protobuf.k_2;

import app.billboard.MessagingTask;
import app.transport.CctTransportAdapter;
import app.transport.Schedulers;

import caching.MessageCache;

import config.MoshiHolder;

import app.time.DurationFormatter;

import kotlin.jvm.functions.Function1;

import scheduling.ParseResult;

import streams.CallbackSource;
import streams.ValueSource;

public final class MessagingClient
{

    public final MoshiHolder client;
    public final MessageCache cache;
    /** The app context, read by SdkDispatcher's cloud-messaging role (not set by this client). */
    public android.content.Context context;

    public MessagingClient(final MoshiHolder client)
    {
        // getClass throws NullPointerException on a null client before any field is set.
        client.getClass();
        this.client = client;
        this.cache = new MessageCache();
    }

    public final ParseResult observeMessages(final k_2 k, final Function1 function)
    {
        final ValueSource source = this.cache.observe(Schedulers.computationScheduler);
        return new CallbackSource(source, new CctTransportAdapter(k, 1), 0).map(new MessagingTask(k, 10, this, function));
    }

    public final void subscribeToMessages(final k_2 k, final Function1 function, final Function1 function1)
    {
        DurationFormatter.subscribe(this.observeMessages(k, function1), new String[]{"Messaging"}, new MessagingQuery(k, 1), function);
    }
}
