package iteration;

import kotlin.jvm.functions.Function1;

/** Hands each item of a collection, in order, to an action. */
public final class ItemWalker {
    private ItemWalker() {
    }

    public static void forEachItem(Iterable items, Function1 action) {
        for (Object item : items) {
            action.invoke(item);
        }
    }
}
