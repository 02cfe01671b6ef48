// Stand-in: the standard library's toDoubleOrNull under an obfuscated facade name; hands on to it.
@file:JvmName("NumberParsing")

package pg

/** The number this text spells, or null when it is not one. */
fun String.parseNumberOrNull(): Double? = toDoubleOrNull()
