package ads.playback.state;

import app.ads.url.VideoAdUrlProvider;
import app.logging.di.Logger;

import com.market.ctv.presentation.adsdisplayer.AdManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdManagerImplFactory implements Factory<AdManagerImpl> {
    public final Provider<AdActivityLauncher> helperProvider;
    public final Provider<Logger> analyticsProvider;
    public final Provider<VideoAdUrlProvider> sessionProvider;
    public final Provider<AdDisplayPresenter> stateProvider;


    public AdManagerImplFactory(Provider<AdActivityLauncher> helper, Provider<Logger> analytics, Provider<VideoAdUrlProvider> session, Provider<AdDisplayPresenter> state) {
        this.helperProvider = helper;
        this.analyticsProvider = analytics;
        this.sessionProvider = session;
        this.stateProvider = state;
    }

    @Override
    public AdManagerImpl get() {
        // The presenter is passed as a Provider, so AdManagerImpl decides when and how often to
        // obtain it. The other three are resolved on each get().
        return new AdManagerImpl(helperProvider.get(), analyticsProvider.get(), sessionProvider.get(), stateProvider);
    }
}
