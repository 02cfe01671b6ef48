/*
 * Wraps a failure thrown by a coroutine dispatcher, with a message naming the dispatcher and
 * context and the original throwable returned by getCause.
 */
package app.coroutine;

import coroutines.ElementContext;

public final class DispatcherException extends Exception {
   public final Throwable cause;

   public DispatcherException(Throwable cause, kotlinx.coroutines.CoroutineDispatcher dispatcher, ElementContext context) {
      super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
      this.cause = cause;
   }

   @Override
   public final Throwable getCause() {
      return this.cause;
   }
}
