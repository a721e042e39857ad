/*
 * Dagger factory that resolves an AdManagerImpl and passes it to the module's provideAdDisplayer,
 * returning the result typed as an AdDisplayer.
 */
package app.ads.player;

import ads.playback.state.AdDisplayer;

import com.market.ctv.presentation.adsdisplayer.AdManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdControllerFactory implements Factory<AdDisplayer> {
    public final Provider<AdManagerImpl> adManagerProvider;
    public final AdPlayerModule module;


    public AdControllerFactory(AdPlayerModule module, Provider<AdManagerImpl> adManager) {
        this.module = module;
        this.adManagerProvider = adManager;
    }

    @Override
    public AdDisplayer get() {
        // If the module method returns null, checkNotNull throws NullPointerException with the
        // quoted message, so callers never receive a null AdDisplayer.
        return Preconditions.checkNotNull(module.provideAdDisplayer(adManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
