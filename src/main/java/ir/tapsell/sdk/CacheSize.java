package ir.tapsell.sdk;

/**
 * How many ads a zone's repository keeps ready: NONE requests only on demand, SMALL and MEDIUM
 * keep one.
 */
public enum CacheSize {
    NONE,
    SMALL,
    MEDIUM
}
