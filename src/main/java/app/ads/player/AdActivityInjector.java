/*
 * Dagger members injector that fills AdActivity's videoPlayer field with a player taken from the
 * provider on each injectMembers call.
 */
package app.ads.player;

import com.market.ctv.presentation.AdActivity;
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdActivityInjector implements MembersInjector<AdActivity> {

    private final Provider<VideoPlayerWithAdPlayback> videoPlayerProvider;

    public AdActivityInjector(Provider<VideoPlayerWithAdPlayback> videoPlayerProvider) {
        this.videoPlayerProvider = videoPlayerProvider;
    }

    /**
     * Static, so a caller that already holds a player can set the field without an injector
     * instance. Any previous value is overwritten.
     */
    public static void injectVideoPlayer(AdActivity adActivity, VideoPlayerWithAdPlayback videoPlayerWithAdPlayback) {
        adActivity.videoPlayer = videoPlayerWithAdPlayback;
    }

    @Override
    public void injectMembers(AdActivity instance) {
        injectVideoPlayer(instance, this.videoPlayerProvider.get());
    }
}
