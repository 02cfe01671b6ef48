/*
 * Groups a player and its callbacks with a freshly generated session id and an AdSession.
 * PlayerHolder uses that AdSession to start, pause and cancel periodic progress tracking for the
 * session.
 */
package billboard;

import androidx.media3.common.Player;

import app.dispatch.AdSession;
import json.poly.IdGenerator;

public final class PlaybackSession {
    public final PlayerCallbacks callbacks;
    public final AdSession markers;
    public final Player player;
    public final String sessionId;

    public PlaybackSession(Player player, PlayerCallbacks callbacks) {
        super();
        this.player = player;
        this.callbacks = callbacks;
        // Each session gets its own id, which is the key for the tracking tasks stored in markers.
        this.sessionId = IdGenerator.generate();
        this.markers = new AdSession(4);
    }
}
