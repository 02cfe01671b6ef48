package app.futures

import java.util.concurrent.Future

/** The future of work started in the background, which its caller may cancel. */
interface CancellableFuture : Future<Any?>
