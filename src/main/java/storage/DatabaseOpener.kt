package storage

import android.database.sqlite.SQLiteDatabase
import java.io.File

/** Opens the SDK's database once ([handle]); an error on closing it goes to [errorReporter]. */
class DatabaseOpener(@JvmField val errorReporter: ErrorReporter, @JvmField val handle: Lazy<SQLiteDatabase>) {
    fun interface ErrorReporter {
        fun report(error: Throwable)
    }
}

/** A database file of the SDK: [file] under [baseDir]. */
class DatabaseFile(@JvmField val baseDir: File, @JvmField val file: File)

/** An SQL failure as the error reporter receives it. */
class SqlErrorWrapper(cause: Throwable) : RuntimeException(cause.message, cause)
