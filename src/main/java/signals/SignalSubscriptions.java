package signals;

import kotlin.jvm.functions.Function1;
import reactive.Subscriptions;
import subscription.BooleanStateHolder;

/** The signal subscription under the name the message store calls it by. */
public final class SignalSubscriptions {
    private SignalSubscriptions() {
    }

    public static void subscribe(BooleanStateHolder signal, String[] tags, Function1 handler) {
        // Handed on as a plain one-argument function: a handler that is also a Function0 (the
        // store's TaggedCallback) fails Kotlin's checked cast to a one-argument function.
        Subscriptions.subscribe(signal, tags, (Function1<Object, Object>) handler::invoke);
    }
}
