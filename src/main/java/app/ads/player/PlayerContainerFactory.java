/*
 * Dagger factory that obtains the ViewGroup for ad UI by asking the module for the container of
 * the resolved VideoPlayerWithAdPlayback.
 */
package app.ads.player;

import android.view.ViewGroup;

import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerContainerFactory implements Factory<ViewGroup> {
    public final AdPlayerModule module;
    public final Provider<VideoPlayerWithAdPlayback> playbackProvider;

    public PlayerContainerFactory(AdPlayerModule module, Provider<VideoPlayerWithAdPlayback> playback) {
        this.module = module;
        this.playbackProvider = playback;
    }

    @Override
    public ViewGroup get() {
        // If provideAdUiContainer returns null, checkNotNull throws NullPointerException with the
        // quoted message, so a missing container fails at injection time rather than later.
        return Preconditions.checkNotNull(module.provideAdUiContainer(playbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
