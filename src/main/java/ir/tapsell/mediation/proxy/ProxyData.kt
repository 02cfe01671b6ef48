/*
 * Holds a proxy host and port and prints them as host:port.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyData(
    val host: String,
    val port: Int,
) {
    override fun toString(): String = "$host:$port"
}
