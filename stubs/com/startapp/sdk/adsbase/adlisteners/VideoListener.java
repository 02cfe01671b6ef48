// Stand-in for the Start.io SDK video callback type (not served by any registry); the app only implements it.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
}
