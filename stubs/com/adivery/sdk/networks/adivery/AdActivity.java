// Stand-in for the Adivery ad SDK's ad activity (served by no registry): only the member the app calls, doing nothing.
package com.adivery.sdk.networks.adivery;

import android.app.Activity;

public class AdActivity extends Activity {
    public static class a_2 {
        public static void a(com.adivery.sdk.o1_2 ad, android.content.Context context) {
        }
    }
}
