/*
 * Dagger factory that builds the AdDisplayPresenter. Each get call resolves a context, a UI
 * container, a logger, an IMA VideoAdPlayer and the VideoPlayerWithAdPlayback from their
 * providers, then hands them to the module's provideAdDisplayPresenter.
 */
package app.ads.player;

import ads.playback.state.AdDisplayPresenter;

import android.content.Context;
import android.view.ViewGroup;

import app.logging.di.Logger;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdPlaybackFactory implements Factory<AdDisplayPresenter> {
    /**
     * Providers are resolved only inside get, so each presenter receives whatever instances the
     * providers return at that time. Whether the container, ad player and video player refer to
     * one shared player depends on how those providers are scoped.
     */
    public final Provider<Context> contextProvider;
    public final Provider<ViewGroup> viewGroupProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<VideoAdPlayer> videoAdPlayerProvider;
    public final Provider<VideoPlayerWithAdPlayback> playbackProvider;
    /**
     * The module is held directly, not through a Provider, so every get calls the same module
     * instance.
     */
    public final AdPlayerModule module;


    public AdPlaybackFactory(AdPlayerModule module, Provider<Context> context, Provider<ViewGroup> viewGroup, Provider<Logger> logger, Provider<VideoAdPlayer> videoAdPlayer, Provider<VideoPlayerWithAdPlayback> playback) {
        this.module = module;
        this.contextProvider = context;
        this.viewGroupProvider = viewGroup;
        this.loggerProvider = logger;
        this.videoAdPlayerProvider = videoAdPlayer;
        this.playbackProvider = playback;
    }

    @Override
    public AdDisplayPresenter get() {
        // The arguments must follow provideAdDisplayPresenter's parameter order: context,
        // container, logger, ad player, video player.
        return Preconditions.checkNotNull(module.provideAdDisplayPresenter(contextProvider.get(), viewGroupProvider.get(), loggerProvider.get(), videoAdPlayerProvider.get(), playbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
