// Stand-in for coordinatorlayout's layout under its obfuscated member names (served by no
// registry under these names): its last insets (n) and whether it draws the status bar (o).
package layout;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

public abstract class CoordinatorLayout extends ViewGroup {
    public WindowInsetsCompat n;
    public boolean o;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
