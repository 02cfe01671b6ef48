package ir.tapsell.sdk;

/**
 * Types of NativeVideoPlayer Events. This can be used by publisher to follow the state of video ad.
 */
public enum PlayerState {
    /**
     * Reordering changes ordinals. PlayerStateSwitchMap looks the states up by name.
     */
    LOADING,
    PAUSED,
    PLAYING,
    MUTED,
    UNMUTED,
    ERROR,
    REPLAY
}
