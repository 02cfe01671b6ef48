// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class h5_2 {
    public static class a_2 {
    }

    public static Object a(a_2 source) { return null; }
    public static Object b(a_2 source) { return null; }
    public static Object c(a_2 source) { return null; }
    public static Object d(a_2 source) { return null; }
    public static Object e(a_2 source) { return null; }
    public static Object f(a_2 source) { return null; }
    public static Object g(a_2 source) { return null; }
    public static Object h(a_2 source) { return null; }
    public static Object i(a_2 source) { return null; }
    public static Object j(a_2 source) { return null; }

    public static Object a(p2_2 source, long length, q3_2 pool, k3_2 store) throws q7_2, java.io.IOException {
        return null;
    }

    public static Object a(java.io.File source, long length, r4_2 store, q3_2 pool) throws q7_2, java.io.IOException {
        return null;
    }
}
