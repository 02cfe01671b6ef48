/* Stand-in for an obfuscated internal of firebase-encoders (no served artifact has it under this name); called members only. */
package p7;

import m7.c_2;

/** The field descriptors a map entry is encoded with. */
public final class g_2 {
    public static final c_2 g = new c_2("key");
    public static final c_2 h = new c_2("value");

    private g_2() {
    }
}
