// Stand-in for recyclerview's internal list state under its obfuscated member names (served by no
// registry under this name): the item animator (W), the recycler's scrap (c.l), the animating
// views (f) and the animation runner (T).
package recycler;

import java.util.ArrayList;

public class RecyclerView {
    public Object W = new ItemAnimatorImpl();
    public final Recycler c = new Recycler();
    public final ArrayList<ItemHolder> animatingViews = new ArrayList<>();

    /** Keeps the holder's view while it animates. */
    public void f(ItemHolder holder) {
        if (!animatingViews.contains(holder)) {
            animatingViews.add(holder);
        }
    }

    /** Runs the animator's pending animations. */
    public void T() {
        ((ItemAnimatorImpl) W).runPendingAnimations();
        animatingViews.clear();
    }

    public static final class Recycler {
        public final ArrayList<ItemHolder> scrap = new ArrayList<>();

        /** Takes the holder out of the scrap. */
        public void l(ItemHolder holder) {
            scrap.remove(holder);
        }
    }
}
