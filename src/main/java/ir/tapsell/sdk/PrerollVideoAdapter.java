/*
 * Adapts a VideoView for an interactive media ads player. It registers a completion listener on
 * the view and passes content completion to every callback kept in the callbacks list, in
 * insertion order.
 */
package ir.tapsell.sdk;

import android.util.Log;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import app.bridge.CompletionListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class PrerollVideoAdapter implements VideoAdPlayer {
    /**
     * Keep track of registered callbacks.
     */
    public final ArrayList callbacks;

    public PrerollVideoAdapter(VideoView adPlayer) {
        this.callbacks = new ArrayList();
        adPlayer.setOnCompletionListener(new CompletionListener(this, 1));

    }


    public final void notifyContentCompleted() {
        Log.i("PrerollVideoAdapter", "notifyImaOnContentCompleted");
        Iterator it = this.callbacks.iterator();

        while (it.hasNext()) {
            // Elements are cast, so anything other than a VideoAdPlayerCallback in the list throws
            // here.
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) it.next();
            callback.onContentComplete();
        }

    }
}
