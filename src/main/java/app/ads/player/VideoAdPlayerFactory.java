/*
 * Dagger factory that derives the IMA VideoAdPlayer from the resolved VideoPlayerWithAdPlayback
 * through the module's provideVideoAdPlayer.
 */
package app.ads.player;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoAdPlayerFactory implements Factory<VideoAdPlayer> {
    public final Provider<VideoPlayerWithAdPlayback> playbackProvider;
    public final AdPlayerModule module;


    public VideoAdPlayerFactory(AdPlayerModule module, Provider<VideoPlayerWithAdPlayback> playback) {
        this.module = module;
        this.playbackProvider = playback;
    }

    @Override
    public VideoAdPlayer get() {
        // Each get resolves the player provider afresh. The null check throws NullPointerException
        // with the quoted message rather than returning a null VideoAdPlayer.
        return Preconditions.checkNotNull(module.provideVideoAdPlayer(playbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
