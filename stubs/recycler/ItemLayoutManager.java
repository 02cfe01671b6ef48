// Stand-in for recyclerview's internal layout manager (served by no registry under this name):
// the list's width, its padding and its children, read from the view it lays out.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class ItemLayoutManager {
    public final ViewGroup parent;
    public int width;

    public ItemLayoutManager(ViewGroup parent) {
        this.parent = parent;
        this.width = parent.getWidth();
    }

    public int getPaddingLeft() {
        return parent.getPaddingLeft();
    }

    public int getPaddingRight() {
        return parent.getPaddingRight();
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }
}
