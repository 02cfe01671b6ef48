package settings;

/** Loaded crash-report settings and when they expire (epoch milliseconds). */
public final class Settings {
    public final long expiresAt;

    public Settings(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
