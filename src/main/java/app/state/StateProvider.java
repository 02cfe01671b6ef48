package app.state;

import android.os.Bundle;

import app.device.Duration;

public interface StateProvider {

   /**
    * Registers a Duration observer with this provider.
    */
   void addObserver(Duration duration);

   /**
    * Returns the saved state as an Android Bundle.
    */
   Bundle getSavedState();

   /**
    * Tells the provider the install time that was read, as addObserver does (ReferrerConnector's
    * name for it).
    */
   default void updateDuration(Duration duration) {
      addObserver(duration);
   }
}
