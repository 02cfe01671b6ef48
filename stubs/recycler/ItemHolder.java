// Stand-in for recyclerview's internal view holder state (served by no registry under this name):
// the item's view, whether it may be recycled, and whether it was removed.
package recycler;

import android.view.View;

public class ItemHolder {
    public final View itemView;
    public boolean recyclable = true;
    public boolean removed;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    public boolean isRemoved() {
        return removed;
    }
}
