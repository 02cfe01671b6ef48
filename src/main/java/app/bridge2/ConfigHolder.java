/*
 * Holds a required Context plus four public string fields that start null and any caller can
 * reassign.
 */
package app.bridge2;

import android.content.Context;

public final class ConfigHolder {

    public final Context context;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;

    public ConfigHolder(Context context) {
        context.getClass();
        this.context = context;
    }
}
