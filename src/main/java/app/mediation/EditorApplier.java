/*
 * Callback that writes its entries into a given SharedPreferences editor.
 */
package app.mediation;

import android.content.SharedPreferences;

public interface EditorApplier {
    void applyTo(SharedPreferences.Editor editor);
}
