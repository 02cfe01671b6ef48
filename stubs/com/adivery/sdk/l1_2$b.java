// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class l1_2$b {
    public static void a(gb_2 first, e1_2.a_2 second, i_2 third, l1_2 fourth, l1_2$b fifth, String sixth) {
    }

    public static void l() {
    }
}
