/*
 * Dagger factory that exposes an AdManagerImpl through the AdManager interface by passing it to
 * the module's provideAdManager.
 */
package app.ads.player;

import ads.playback.state.AdManager;

import com.market.ctv.presentation.adsdisplayer.AdManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdManagerModuleFactory implements Factory<AdManager> {
    public final Provider<AdManagerImpl> adManagerProvider;
    public final AdPlayerModule module;

    public AdManagerModuleFactory(AdPlayerModule module, Provider<AdManagerImpl> adManager) {
        this.module = module;
        this.adManagerProvider = adManager;
    }

    @Override
    public AdManager get() {
        // A null from provideAdManager makes checkNotNull throw NullPointerException with the
        // quoted message instead of returning null.
        return Preconditions.checkNotNull(module.provideAdManager(adManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
