package app.fonts

/** Typefaces already built (SdkHelper.fontCache). */
class FontCache
