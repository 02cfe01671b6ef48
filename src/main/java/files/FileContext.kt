package files

import java.io.File

/** The folder that the SDK's own files (its databases among them) are kept under. */
class FileContext(@JvmField val baseDir: File)
