// Stand-in: firebase-common's LibraryVersion (a library's name and version, as a heartbeat reports it), under the name DragHelperCallback uses.
package app.versions

/** A library's name and version, as a heartbeat reports it. */
class LibraryVersion(@JvmField val libraryName: String, @JvmField val version: String)
