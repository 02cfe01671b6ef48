/*
 * Holds a context, the AudioManager fetched from it, and a VolumeObserver slot that the
 * constructor leaves null.
 */
package unity.player;

import android.content.Context;
import android.media.AudioManager;

public final class AudioController
{
    public VolumeObserver volumeObserver;
    public final Context context;
    public final AudioManager audioManager;

    public AudioController(final Context context)
    {
        this.context = context;
        this.audioManager = (AudioManager)context.getSystemService("audio");
    }
}
