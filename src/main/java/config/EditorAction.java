package config;

import android.content.SharedPreferences;

/**
 * Applies changes to a SharedPreferences editor.
 */
public interface EditorAction {
    void applyTo(SharedPreferences.Editor editor);
}
