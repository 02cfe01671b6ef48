// Stand-in: the Play services app set API's feature descriptor under an obfuscated name.
package o4;

import com.google.android.gms.common.c_2;

public final class a_2 {
    public static final c_2 a = new c_2(false, "app_set_id", 1, 1L);

    private a_2() {
    }
}
