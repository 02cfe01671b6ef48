package recycler;

import android.view.View;

/** The edges of a list's parent and of one child, for the bounds checks of its layout. */
public interface BoundsCallback {

    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
