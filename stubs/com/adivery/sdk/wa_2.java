// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class wa_2 {
    public static void a(u5_2 owner, m3_2 source, t4_2 network) {
    }
}
