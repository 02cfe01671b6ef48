// Stand-in for recyclerview's internal default item animator (served by no registry under this
// name): the pending additions and removals, and a move, which it queues.
package recycler;

import java.util.ArrayList;

public class ItemAnimatorImpl {
    public final ArrayList<ItemHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<ItemHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<ItemHolder> pendingMoves = new ArrayList<>();

    /** Queues the move; true, so the list runs its pending animations. */
    public boolean animateMove(ItemHolder holder, int fromX, int fromY, int toX, int toY) {
        android.view.View view = holder.itemView;
        view.setTranslationX(fromX - toX);
        view.setTranslationY(fromY - toY);
        pendingMoves.add(holder);
        return true;
    }

    public void resetAnimation(ItemHolder holder) {
        holder.itemView.animate().cancel();
    }

    /** Runs what is queued: moves slide home, additions fade in, removals fade out. */
    public void runPendingAnimations() {
        for (ItemHolder holder : pendingMoves) {
            holder.itemView.animate().translationX(0f).translationY(0f);
        }
        for (ItemHolder holder : pendingAdditions) {
            holder.itemView.animate().alpha(1f);
        }
        for (ItemHolder holder : pendingRemovals) {
            holder.itemView.animate().alpha(0f);
        }
        pendingMoves.clear();
        pendingAdditions.clear();
        pendingRemovals.clear();
    }
}
