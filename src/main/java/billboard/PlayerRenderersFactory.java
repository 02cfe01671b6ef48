/*
 * Supplies ExoPlayer with exactly two renderers, a MediaCodec video renderer and a MediaCodec
 * audio renderer, both built with the holder's context and the default codec selector. The text
 * and metadata outputs are ignored, so the player gets no subtitle or metadata renderer.
 */
package billboard;

import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class PlayerRenderersFactory implements RenderersFactory {
    public final PlayerHolder holder;
    public PlayerRenderersFactory(PlayerHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput) {
        // The 0L is the video renderer's allowed joining time, and the trailing 0 is its max
        // dropped frames to notify.
        return new MediaCodecRenderer[]{new MediaCodecVideoRenderer(this.holder.context, MediaCodecSelector.DEFAULT, 0L, eventHandler, videoRendererEventListener, 0), new MediaCodecAudioRenderer(this.holder.context, MediaCodecSelector.DEFAULT, eventHandler, audioRendererEventListener)};
    }
}
