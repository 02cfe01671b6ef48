package app.provider

/** One font file a font provider answered with: androidx.core's FontInfo. */
typealias FontFileInfo = androidx.core.provider.FontsContractCompat.FontInfo
