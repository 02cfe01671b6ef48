// Stand-in for the ironSource SDK initialization callback type (not served by any registry); the app only implements it.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
}
