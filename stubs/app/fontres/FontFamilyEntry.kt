// Stand-in: androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry (the served class) under the name the app's copy uses.
package app.fontres

/** A font family as a font resource declares it (its files): androidx.core's resource entry. */
typealias FontFamilyEntry = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
