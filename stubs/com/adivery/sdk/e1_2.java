// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class e1_2 {
    public static class a_2 {
    }

    public static class b_2 {
    }
}
