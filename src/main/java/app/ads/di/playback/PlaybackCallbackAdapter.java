/*
 * Wraps a VideoPlayerWithAdPlayback so it can be handed over wherever a
 * PlaybackBridge.PlaybackComponent is expected. It only holds the player and adds no behavior.
 */
package app.ads.di.playback;

import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;

/**
 * Playback component backed by a VideoPlayerWithAdPlayback.
 */
public final class PlaybackCallbackAdapter implements PlaybackBridge.PlaybackComponent {
    public final VideoPlayerWithAdPlayback playback;
    public PlaybackCallbackAdapter(VideoPlayerWithAdPlayback playback) {
        this.playback = playback;
    }
}
