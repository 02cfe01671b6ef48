// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class o1_2 {
    public static class a_2 {
        public static Object a(org.json.JSONObject json, i_2 source, n1_2 owner) {
            return null;
        }
    }
}
