package app.ads.di.playback;

/**
 * Groups the playback types built around the ad video player.
 */
public interface PlaybackBridge {

    /**
     * A playback part backed by the ad video player.
     */
    interface PlaybackComponent {
    }
}
