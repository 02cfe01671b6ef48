// Stand-in for recyclerview's internal bounds-check callback (served by no registry under this
// name): the edges of a list's parent and of one child.
package recycler;

import android.view.View;

public interface BoundsProvider {

    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
