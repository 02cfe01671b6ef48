package app.messaging

/** One entry of the user-agent's library versions: the library name and its version (or an app detail). */
class VersionEntry(@JvmField val libraryName: String, @JvmField val version: String)
