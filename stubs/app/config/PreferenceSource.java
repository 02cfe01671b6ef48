/* Stand-in for the play-services-measurement holder of its SharedPreferences that app.config.BooleanFlagStore writes through; called members only. */
package app.config;

import android.content.SharedPreferences;

public interface PreferenceSource {
    SharedPreferences getPreferences();
}
