package app.ads.player;

import com.market.ctv.presentation.AdActivity;
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;

import dagger.MembersInjector;

public final class AdActivityInjector implements MembersInjector<AdActivity> {
    /**
     * Assigns the field directly, so AdActivity.videoPlayer must not be private.
     */
    public static void injectVideoPlayer(AdActivity adActivity, VideoPlayerWithAdPlayback videoPlayerWithAdPlayback) {
        adActivity.videoPlayer = videoPlayerWithAdPlayback;
    }
}
