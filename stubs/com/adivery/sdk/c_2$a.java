// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class c_2$a {
    public static Object a(c_2 owner, i_2 source, c_2$a loader, android.content.Context context, String text) throws InterruptedException, org.json.JSONException {
        return null;
    }

    public static Object a(Long key, c_2 owner, long deadline, Throwable error) {
        return null;
    }

    public static void a(Long key, c_2 owner, long deadline, e1_2.b_2 response) {
    }
}
