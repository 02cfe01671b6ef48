// Stand-in: androidx.core's FontsContractCompat.FontInfo (the served class) under the name the app's copy uses.
package app.provider

/** One font file a font provider answered with: androidx.core's FontInfo. */
typealias FontFileInfo = androidx.core.provider.FontsContractCompat.FontInfo
