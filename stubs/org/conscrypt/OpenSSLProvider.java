// Stand-in for Conscrypt's security provider (org.conscrypt:conscrypt-openjdk-uber serves the real one, but the build does not
// depend on it yet): only what the app touches, a java.security.Provider whose entries it writes.
package org.conscrypt;

import java.security.Provider;

public final class OpenSSLProvider extends Provider {
    public OpenSSLProvider() {
        super("Conscrypt", "1.0", "Stand-in for Conscrypt's provider");
    }
}
