// Stand-in: Play services' API call factory under an obfuscated name: a() starts a call builder.
package nd;

import t4.h_2;

public final class d_2 {
    private d_2() {
    }

    public static h_2 a() {
        return new h_2();
    }
}
