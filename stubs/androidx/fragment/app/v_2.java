// Stand-in for an obfuscated androidx.fragment activity (served by no registry under this name):
// an activity that checks a permission request code before the request is made.
package androidx.fragment.app;

import android.app.Activity;

public abstract class v_2 extends Activity {

    /** Request codes must fit in the low 16 bits. */
    public void validateRequestPermissionsRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
