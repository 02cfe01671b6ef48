// Stand-in: Play services' Status and TaskCompletionSource members under the obfuscated names DragHelperCallback reads, each handed on to the real member.
package app.dispatch

import android.app.PendingIntent
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

// DragHelperCallback reads Play services' Status and TaskCompletionSource under their obfuscated
// member names; these hand each one on to the real member.

internal val Status.a: Int get() = statusCode

internal val Status.c: PendingIntent? get() = resolution

internal val <T> TaskCompletionSource<T>.a: TaskCompletionSource<T> get() = this

internal fun <T> TaskCompletionSource<T>.a(error: Exception) = setException(error)

internal fun <T> TaskCompletionSource<T>.b(result: T) = setResult(result)

internal fun <T> TaskCompletionSource<T>.c(error: Exception) = trySetException(error)
