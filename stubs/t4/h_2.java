// Stand-in: Play services' API call builder under an obfuscated name: a is the remote call, b
// and c its flags, d the features it needs, e its method key; a() finishes the call.
package t4;

import com.google.android.gms.common.c_2;

public final class h_2 {
    public Object a;
    public boolean b;
    public boolean c;
    public c_2[] d;
    public int e;

    public h_2 a() {
        if (a == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return this;
    }
}
