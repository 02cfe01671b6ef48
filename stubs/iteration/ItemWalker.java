// Stand-in: the Kotlin standard library's forEach over an Iterable, under the name ComponentContainerImpl calls; hands on to Iterable.forEach.
package iteration;

import kotlin.jvm.functions.Function1;

/** Hands each item of a collection, in order, to an action. */
public final class ItemWalker {
    private ItemWalker() {
    }

    public static void forEachItem(Iterable items, Function1 action) {
        items.forEach(action::invoke);
    }
}
