/*
 * Dagger factory that builds the VideoPlayerWithAdPlayback by passing the provider's Context to
 * the module's provideVideoPlayer.
 */
package app.ads.player;

import android.content.Context;

import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerFactory implements Factory<VideoPlayerWithAdPlayback> {
    public final AdPlayerModule module;
    public final Provider<Context> contextProvider;

    public VideoPlayerFactory(AdPlayerModule module, Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public VideoPlayerWithAdPlayback get() {
        // A null result from provideVideoPlayer makes checkNotNull throw NullPointerException with
        // the quoted message. Otherwise the module's player is returned unchanged.
        return Preconditions.checkNotNull(module.provideVideoPlayer(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
