// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class i1_2 {
    public static void a(i1_2 owner) {
    }

    public static void b(i1_2 owner) {
    }

    public static void c(i1_2 owner) {
    }

    public static Object a(i1_2 owner, Throwable error) {
        return null;
    }

    public static Object b(i1_2 owner, Throwable error) {
        return null;
    }

    public static void a(Void value) {
    }
}
