// Stand-in: androidx.concurrent's ListenableFuture as CallbackToFutureAdapter hands it out, under the name the app's copy uses.
package app.futures

import java.util.concurrent.Future

/** The future of work started in the background, which its caller may cancel. */
interface CancellableFuture : Future<Any?>
