package app.model;

/**
 * Currency codes, based on ISO 4217
 */
public enum Currency {
    /**
     * These have no Json names, so they serialize by constant name.
     */
    IRR,
    USD,
    EUR,
}
