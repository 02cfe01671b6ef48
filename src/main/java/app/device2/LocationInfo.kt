/*
 * Couples a coordinate pair with an optional address lookup result.
 */
package app.device2

data class LocationInfo(
        val latitude: Double,
        val longitude: Double,
        val addressInfo: LocationAddressInfo?
)
