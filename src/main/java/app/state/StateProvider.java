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
}
