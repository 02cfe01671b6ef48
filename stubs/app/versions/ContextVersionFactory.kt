// Stand-in: firebase-common's LibraryVersionComponent.fromContext (a library's version read from the context), under the name DragHelperCallback uses.
package app.versions

import com.google.android.gms.internal.measurement.w9_2

/** Makes a library's version entry from the context; kind picks how the version is read. */
class ContextVersionFactory(@JvmField val libraryName: String, @JvmField val kind: Int, @JvmField val extractor: w9_2)
