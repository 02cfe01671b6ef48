// Stand-in for coordinatorlayout's layout params as its insets code reads them (served by no
// registry under this name): the child's behavior.
package layout;

import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
