/*
 * Pairs an OAID with its limited-tracking flag; both may be null.
 */
package app.device

data class OaidInfo(val oaid: String?, val isLimitedOaidTracking: Boolean?)
