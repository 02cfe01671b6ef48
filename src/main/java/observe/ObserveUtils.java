package observe;

import kotlin.jvm.functions.Function1;
import reactive.Subscriptions;
import subscription.BooleanStateHolder;

/** The signal subscription under the name the init gate calls it by. */
public final class ObserveUtils {
    private ObserveUtils() {
    }

    public static void subscribe(BooleanStateHolder signal, String[] tags, Function1 handler) {
        Subscriptions.subscribe(signal, tags, handler);
    }
}
