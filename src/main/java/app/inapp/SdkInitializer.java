/*
 * Loading this class calls AppUtils.currentTime once, in its static initializer.
 */
package app.inapp;

import app.util.AppUtils;

public final class SdkInitializer {
    static {
        AppUtils.currentTime();
    }
}
