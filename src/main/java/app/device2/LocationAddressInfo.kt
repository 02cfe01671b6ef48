/*
 * Immutable value holding a geocoded address: every text part may be null, while latitude and
 * longitude are always present.
 */
package app.device2

data class LocationAddressInfo constructor(
        val featureName: String?,
        val adminArea: String?,
        val subAdminArea: String?,
        val locality: String?,
        val subLocality: String?,
        val thoroughfare: String?,
        val subThoroughfare: String?,
        val premises: String?,
        val postalCode: String?,
        val countryCode: String?,
        val countryName: String?,
        val latitude: Double,
        val longitude: Double
)
