/*
 * Memoizes a deferred source so its value is computed once and shared across threads: provider
 * wraps a source, and get reads the volatile instance without locking, taking the lock only while
 * the value is still UNINITIALIZED.
 */
package app.singleton;

public final class DoubleCheck implements InstanceSource, singleton.SingletonSource {
   public static final Object UNINITIALIZED = new Object();
   public volatile ComponentDeferredSource delegate;
   public volatile Object instance;

   public static InstanceSource provider(ComponentDeferredSource source) {
      Object result;
      // An existing DoubleCheck is returned unchanged, so the locking is never layered twice.
      if((Object)source instanceof DoubleCheck) {
         result = source;
      } else {
         DoubleCheck check = new DoubleCheck();
         check.instance = UNINITIALIZED;
         check.delegate = source;
         result = check;
      }

      return (InstanceSource)result;
   }

   // Double-checked locking: the delegate is invoked at most once and then released.
   @Override
   public final Object get() {
      Object current = this.instance;
      Object uninitialized = UNINITIALIZED;
      if(current == uninitialized) {
         synchronized(this) {
            current = this.instance;
            if(current == uninitialized) {
               current = this.delegate.get();
               Object stored = this.instance;
               // The lock is reentrant, so the delegate can call get on this same holder; if that
               // nested call stored a different value, the result is ambiguous and is rejected.
               if(stored != uninitialized && stored != current) {
                  StringBuilder message = new StringBuilder();
                  message.append("Scoped provider was invoked recursively returning different results: ");
                  message.append(stored);
                  message.append(" & ");
                  message.append(current);
                  message.append(". This is likely due to a circular dependency.");
                  throw new IllegalStateException(message.toString());
               }

               this.instance = current;
               // Clearing the delegate lets it be collected; if delegate.get throws, neither field
               // changes and a later call retries.
               this.delegate = null;
            }
         }
      }

      return current;
   }
}
