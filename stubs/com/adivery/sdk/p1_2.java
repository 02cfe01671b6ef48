// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class p1_2 {
    public static Object a(p1_2 owner, Long key, f0_2 source, long delay, e1_2.b_2 response) throws org.json.JSONException {
        return null;
    }
}
