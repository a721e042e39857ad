/*
 * Performs member injection for CtvSdk by writing an AdDisplayer into its adManager field.
 */
package app.common;

import ads.playback.state.AdDisplayer;

import com.market.ctv.CtvSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CtvSdkInjector implements MembersInjector<CtvSdk> {

    private final Provider<AdDisplayer> adManagerProvider;

    public CtvSdkInjector(Provider<AdDisplayer> adManagerProvider) {
        this.adManagerProvider = adManagerProvider;
    }

    /**
     * Being static, it can be called with a value obtained elsewhere; it writes the field
     * directly, with no null check.
     */
    public static void injectAdManager(CtvSdk instance, AdDisplayer adManager) {
        instance.adManager = adManager;
    }

    @Override
    public void injectMembers(CtvSdk instance) {
        // Each injection asks the provider anew; a DoubleCheck provider returns the same instance
        // every time.
        injectAdManager(instance, this.adManagerProvider.get());
    }
}
