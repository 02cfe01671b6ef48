// Stand-in: the measurement library's event listener (parameters, name), under the name MultiHolder uses.
package events;

import android.os.Bundle;

/** Receives an analytics event: its parameters and name. */
public interface EventReceiver {
    void onEvent(Bundle params, String name);
}
