/*
 * Timer task that, on each run, pushes the current ad progress to every registered IMA ad player
 * callback for the player's current ad media.
 */
package app.ads.di.playback;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;

import java.util.TimerTask;

public final class PlaybackProgressTask extends TimerTask {
    public final VideoPlayerWithAdPlayback playback;

    public PlaybackProgressTask(VideoPlayerWithAdPlayback playback) {
        this.playback = playback;
    }

    @Override
    public void run() {
        // Progress is fetched anew for each callback inside the loop, so callbacks within one run
        // can receive slightly different values.
        for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : playback.callbacks) {
            videoAdPlayerCallback.onAdProgress(playback.adMediaInfo, playback.getVideoAdPlayer().getAdProgress());
        }
    }
}
