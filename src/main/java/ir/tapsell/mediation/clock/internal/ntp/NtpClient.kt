/*
 * Sends one 48-byte SNTP request over UDP, blocks on the reply, checks its mode, stratum and
 * transmit time, then derives the offset and round trip. Local times come from one wall-clock
 * reading plus the ticker's elapsed count. Timestamps move between milliseconds since 1970 and the
 * NTP form (seconds since 1900, then a 32-bit fraction) through the private helpers. Each call
 * opens its own socket and keeps no state.
 */
package ir.tapsell.mediation.clock.internal.ntp

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import tickers.TickerSource

/**
 * One SNTP exchange (RFC 4330) with a server given as "host" or "host:port" (port 123 by default).
 * The result holds the server's transmit time, the correction that brings it to the moment of the
 * response (the clock offset less that time's distance from now), and the ticker time of the
 * response.
 */
class NtpClient(private val timeoutMillis: Int = 5_000) {

    class Result(val ntpTime: Long, val correction: Long, val responseElapsedRealtime: Long, val roundTrip: Long)

    fun requestTime(server: String, ticker: TickerSource): Result {
        /**
         * "host:123" splits at the last colon into host and port; a name without a colon is the
         * host itself and uses the default port.
         */
        val host = server.substringBeforeLast(':', server)
        val port = if (server.contains(':')) server.substringAfterLast(':').toInt() else NTP_PORT
        /**
         * use closes the socket on return and on any exception, including the receive timeout.
         */
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMillis
            val buffer = ByteArray(NTP_PACKET_SIZE)
            // Mode in the low three bits, version in bits 3 to 5: 3 or (3 shl 3) gives 27.
            buffer[0] = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()
            val requestTime = System.currentTimeMillis()
            val requestTicks = ticker.elapsed()
            // The server echoes this value back as the originate timestamp that the offset formula
            // reads.
            writeTimestamp(buffer, TRANSMIT_OFFSET, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), port))
            // The reply overwrites the request bytes in the same buffer.
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val responseTicks = ticker.elapsed()
            // Example: a request at 1000 ms with 10 ticks passing gives 1010.
            val responseTime = requestTime + (responseTicks - requestTicks)

            val mode = buffer[0].toInt() and 0x7
            val stratum = buffer[1].toInt() and 0xff
            if (mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST) throw NTPSyncException("Untrusted mode $mode from $server")
            if (stratum == 0 || stratum > NTP_STRATUM_MAX) throw NTPSyncException("Untrusted stratum $stratum from $server")
            val originateTime = readTimestamp(buffer, ORIGINATE_OFFSET)
            val receiveTime = readTimestamp(buffer, RECEIVE_OFFSET)
            val transmitTime = readTimestamp(buffer, TRANSMIT_OFFSET)
            if (transmitTime == 0L) throw NTPSyncException("Zero transmit time from $server")

            // Elapsed local time less the server's hold time between receiving and sending.
            val roundTrip = (responseTicks - requestTicks) - (transmitTime - receiveTime)
            // Example: originate 1000, receive 1100, transmit 1102 and response 1010 give (100 +
            // 92) / 2 = 96, so the correction is 1010 + 96 - 1102 = 4.
            val offset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
            // Server time at the response: the local time then, plus the offset.
            return Result(transmitTime, responseTime + offset - transmitTime, responseTicks, roundTrip)
        }
    }

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        // An all-zero field stays 0 instead of mapping to 1900.
        if (seconds == 0L && fraction == 0L) return 0L
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun read32(buffer: ByteArray, offset: Int): Long =
        ((buffer[offset].toLong() and 0xff) shl 24) or ((buffer[offset + 1].toLong() and 0xff) shl 16) or
            ((buffer[offset + 2].toLong() and 0xff) shl 8) or (buffer[offset + 3].toLong() and 0xff)

    private fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000L + OFFSET_1900_TO_1970
        // 500 ms becomes 0x80000000; only the low 32 bits of seconds are written.
        val fraction = (time % 1000L) * 0x100000000L / 1000L
        for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }

    private companion object {
        const val NTP_PORT = 123
        const val NTP_PACKET_SIZE = 48
        const val NTP_MODE_CLIENT = 3
        const val NTP_MODE_SERVER = 4
        const val NTP_MODE_BROADCAST = 5
        const val NTP_VERSION = 3
        const val NTP_STRATUM_MAX = 15
        const val ORIGINATE_OFFSET = 24
        const val RECEIVE_OFFSET = 32
        const val TRANSMIT_OFFSET = 40
        const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
    }
}
