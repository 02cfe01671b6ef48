package okhttp3

import collections.CollectionUtils2
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * A domain name service that resolves IP addresses for host names.
 */
fun interface Dns {
  /**
   * Returns the IP addresses of `hostname`.
   */
  @Throws(UnknownHostException::class)
  fun lookup(hostname: String): List<InetAddress>

  companion object {
    /** A DNS that uses [InetAddress.getAllByName] to ask the underlying operating system to lookup IP addresses.  */
    @JvmField
    val SYSTEM: Dns = DnsSystem()

    class DnsSystem : Dns {
      override fun lookup(hostname: String): List<InetAddress> =
        try {
          CollectionUtils2.arrayToList(InetAddress.getAllByName(hostname))
        } catch (e: NullPointerException) {
          throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
            initCause(e)
          }
        }
    }
  }
}
