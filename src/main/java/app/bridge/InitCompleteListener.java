/*
 * Final class implementing the ads initialization-complete listener interface, with an empty body.
 */
package app.bridge;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {
}
