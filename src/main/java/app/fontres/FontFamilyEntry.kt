package app.fontres

/** A font family as a font resource declares it. */
class FontFamilyEntry
