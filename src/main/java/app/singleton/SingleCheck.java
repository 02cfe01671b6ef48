/*
 * Lazily computes a value from a deferred source without locking, so concurrent first calls may
 * each invoke the delegate and the last write wins.
 */
package app.singleton;

public final class SingleCheck implements InstanceSource {
   public static final Object UNINITIALIZED = new Object();
   public volatile ComponentDeferredSource delegate;
   public volatile Object instance;

   public static InstanceSource provider(ComponentDeferredSource source) {
      Object result;
      // Sources already wrapped by SingleCheck or DoubleCheck are returned as is, so a DoubleCheck
      // keeps its once-only guarantee.
      if(!((Object)source instanceof SingleCheck) && !((Object)source instanceof DoubleCheck)) {
         SingleCheck check = new SingleCheck();
         check.instance = UNINITIALIZED;
         check.delegate = source;
         result = check;
      } else {
         result = source;
      }

      return (InstanceSource)result;
   }

   @Override
   public final Object get() {
      Object current = this.instance;
      if(current == UNINITIALIZED) {
         ComponentDeferredSource source = this.delegate;
         if(source == null) {
            return this.instance;
         }

         current = source.get();
         // Instance is written before delegate is cleared, so a thread that sees a null delegate
         // rereads an already-stored instance.
         this.instance = current;
         this.delegate = null;
      }

      return current;
   }
}
