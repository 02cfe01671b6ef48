// Stand-in for the analytics library's internal event logger (served by no registry under this
// name): the host it runs in and the event call the event interceptor makes. Logs each event.
package app.config;

import android.os.Bundle;
import android.util.Log;

public class EventLogger {
    public Object host;

    public void logEvent(String origin, String name, Bundle params, boolean allowIntercept,
                         boolean fromClient, long timeMillis, long elapsedMillis) {
        Log.d("EventLogger", origin + " " + name + " " + params + " at " + timeMillis);
    }
}
