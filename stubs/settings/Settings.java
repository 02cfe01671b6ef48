// Stand-in: the crash reporter's loaded settings and their expiry, under the name the app's copies use.
package settings;

/** Loaded crash-report settings and when they expire (epoch milliseconds). */
public final class Settings {
    public final long expiresAt;

    public Settings(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
