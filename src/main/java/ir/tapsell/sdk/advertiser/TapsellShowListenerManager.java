/*
 * Maps suggestion ids to the show listener of each ad on screen, as one process-wide instance. Map
 * access is synchronized, but every listener is called after the lock is released. A second
 * subscribe with the same id replaces the first listener. Once notifyAdClosed has run, every later
 * notification for that id finds no listener and does nothing.
 */
package ir.tapsell.sdk.advertiser;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;

import java.util.HashMap;

/**
 * The show listener of each ad being shown, by suggestion id, so the ad activity can tell it what
 * happens. Closing ends the subscription.
 */
public final class TapsellShowListenerManager {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static TapsellShowListenerManager instance;
    private final HashMap<String, TapsellAdShowListener> listeners = new HashMap<>();

    public static synchronized TapsellShowListenerManager getInstance() {
        if (instance == null) instance = new TapsellShowListenerManager();
        return instance;
    }

    public synchronized void subscribeAdShowCallbacks(String suggestionId, TapsellAdShowListener listener) {
        listeners.put(suggestionId, listener);
    }

    /**
     * Only the lookup holds the lock. Callbacks therefore run without the monitor and can call
     * back into this manager.
     */
    private synchronized TapsellAdShowListener listener(String suggestionId) {
        return listeners.get(suggestionId);
    }

    public void notifyAdOpened(TapsellAd ad) {
        // Builds the key the same way as the ad activity, from the suggestion id's toString.
        TapsellAdShowListener listener = listener(ad.getAdSuggestion().getSuggestionId().toString());
        if (listener != null) listener.onOpened();
    }

    public void notifyAdClicked(String suggestionId) {
        TapsellAdShowListener listener = listener(suggestionId);
        if (listener != null) listener.onAdClicked();
    }

    public void notifyRewarded(String suggestionId, boolean completed) {
        TapsellAdShowListener listener = listener(suggestionId);
        if (listener != null) listener.onRewarded(completed);
    }

    public void notifyAdClosed(String suggestionId) {
        TapsellAdShowListener listener;
        synchronized (this) {
            // Removed inside the lock and called outside it, so a second close for the same id
            // finds null and does nothing.
            listener = listeners.remove(suggestionId);
        }
        if (listener != null) listener.onClosed();
    }
}
