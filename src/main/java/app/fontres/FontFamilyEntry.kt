package app.fontres

/** A font family as a font resource declares it (its files): androidx.core's resource entry. */
typealias FontFamilyEntry = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
