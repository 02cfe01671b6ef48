// Stand-in for an obfuscated component-framework internal (the container handed to a component factory), served by no registry under this name: it gives the application context.
package billboard;

import android.content.Context;

public final class x1_2 implements w6.c_2 {
    public final Context context;

    public x1_2(Context context) {
        this.context = context;
    }
}
