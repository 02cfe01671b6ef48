package app.mediation.components

/**
 * A component that an initializer registers in MediationRegistry under its name and type, for the
 * others to look up.
 */
interface ComponentProvider
