/*
 * Dagger factory that assembles a new AdManagerImpl from four injected providers each time get is
 * called.
 */
package ads.playback.state;

import app.ads.url.VideoAdUrlProvider;
import app.logging.di.Logger;

import com.market.ctv.presentation.adsdisplayer.AdManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdManagerImplFactory implements Factory<AdManagerImpl> {
    public final Provider<AdActivityLauncher> adActivityLauncherProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<VideoAdUrlProvider> videoAdUrlProviderProvider;
    public final Provider<AdDisplayPresenter> adDisplayPresenterProvider;


    public AdManagerImplFactory(Provider<AdActivityLauncher> adActivityLauncher, Provider<Logger> logger, Provider<VideoAdUrlProvider> videoAdUrlProvider, Provider<AdDisplayPresenter> adDisplayPresenter) {
        this.adActivityLauncherProvider = adActivityLauncher;
        this.loggerProvider = logger;
        this.videoAdUrlProviderProvider = videoAdUrlProvider;
        this.adDisplayPresenterProvider = adDisplayPresenter;
    }

    @Override
    public AdManagerImpl get() {
        // The launcher, logger and URL provider are resolved here, but the presenter is passed as
        // its Provider. Obtaining an AdDisplayPresenter is therefore left to AdManagerImpl and
        // does not happen when this factory runs.
        return new AdManagerImpl(adActivityLauncherProvider.get(), loggerProvider.get(), videoAdUrlProviderProvider.get(), adDisplayPresenterProvider);
    }
}
