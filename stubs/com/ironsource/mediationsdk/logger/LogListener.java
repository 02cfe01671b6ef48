// Stand-in for the ironSource SDK log callback type (not served by any registry); the app only implements it.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
}
