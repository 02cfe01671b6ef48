/*
 * ContentObserver that rereads the volume of stream 3 (STREAM_MUSIC) on each change notification.
 * It tells the AudioVolumeHandler only when that volume differs from the last value seen.
 */
package unity.player;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import com.unity3d.player.AudioVolumeHandler;

public final class VolumeObserver extends ContentObserver
{
  public final AudioManager audioManager;
  public final int streamType;
  public final AudioVolumeHandler volumeHandler;
  public int lastVolume;

  public VolumeObserver(final Handler handler, final AudioManager audioManager, final AudioVolumeHandler volumeHandler)
  {
    super(handler);
    this.audioManager = audioManager;
    this.streamType = 3;
    this.volumeHandler = volumeHandler;
    // Starting from the current volume means a first notification with no real change reports
    // nothing.
    this.lastVolume = this.audioManager.getStreamVolume(3);
  }

  @Override
  public final void onChange(final boolean selfChange, final Uri uri)
  {
    final AudioManager audioManager = this.audioManager;
    if (audioManager != null) {
      final AudioVolumeHandler volumeHandler = this.volumeHandler;
      if (volumeHandler != null) {
        final int streamVolume = audioManager.getStreamVolume(this.streamType);
        // Example: with lastVolume 7, a notification reading 7 is dropped, and a later one reading
        // 9 stores 9 and passes 9 to the handler.
        if (streamVolume != this.lastVolume) {
          this.lastVolume = streamVolume;
          volumeHandler.onAudioVolumeChanged(streamVolume);
        }
      }
    }
  }
}
