/*
 * Holds the clock config model, a list of NTP host names read through a generated JSON adapter.
 */
package ir.tapsell.mediation.clock

import com.squareup.moshi.JsonClass

class ClockConfig {

    @JsonClass(generateAdapter = true)
    class ClockConfigModel(val ntpHosts: List<String>)

}
