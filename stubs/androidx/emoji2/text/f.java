// Stand-in for an obfuscated list-layout internal that the build names androidx.emoji2.text.f (served by no registry under this name):
// the orientation helper's edges and space, called members only.
package androidx.emoji2.text;

import android.view.View;

public abstract class f {
    /** The child's end edge, decorations included. */
    public abstract int b(View child);

    /** The child's start edge, decorations included. */
    public abstract int e(View child);

    /** Where laying out starts, after padding. */
    public abstract int k();

    /** The space available for children. */
    public abstract int l();
}
