/*
 * Runtime instance of the NoStandardHeaders annotation, built with a chosen header array that
 * defaults to empty.
 */
package ir.tapsell.mediation.billboard.imageloader

import ir.tapsell.mediation.core.network.NoStandardHeaders

class NoStandardHeadersImpl
(override val only: Array<NoStandardHeaders.Header> = arrayOf()) : NoStandardHeaders {

  override fun annotationType(): Class<out Annotation> = NoStandardHeaders::class.java

  override fun equals(other: Any?): Boolean {
    // Any NoStandardHeaders with the same array contents counts as equal, not only instances of
    // this class.
    if (other !is NoStandardHeaders) return false
    if (!java.util.Arrays.equals(only, other.only)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    // Parsed as (127 * name hash) xor array hash, the annotation hash rule applied to the single
    // member.
    result += 127 * "only".hashCode() xor java.util.Arrays.hashCode(only)
    return result
  }

  override fun toString() = "@ir.tapsell.mediation.core.network.NoStandardHeaders(" +
      "only=${java.util.Arrays.toString(only)}" +
      ")"
}
