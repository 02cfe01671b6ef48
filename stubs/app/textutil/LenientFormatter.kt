// Stand-in: Guava's Strings.lenientFormat, handed on to it.
package app.textutil

import com.google.common.base.Strings

/** Fills each %s of a template with the next argument: Guava's lenient format. */
object LenientFormatter {
    @JvmStatic
    fun format(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
