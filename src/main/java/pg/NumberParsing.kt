@file:JvmName("NumberParsing")

package pg

/** The number this text spells, or null when it is not one. */
fun String.parseNumberOrNull(): Double? = toDoubleOrNull()
