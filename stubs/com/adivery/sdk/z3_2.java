// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class z3_2 {
    public interface b_2 {
        Object a();
    }

    public static Object d() {
        return null;
    }

    public static Object d(a4_2 source) {
        return null;
    }

    public static Object b(a4_2 source) {
        return null;
    }

    public static Object a(z3_2 owner, a4_2 source) {
        return null;
    }
}
