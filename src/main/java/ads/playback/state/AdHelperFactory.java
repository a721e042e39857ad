/*
 * Dagger factory that builds a new AdActivityLauncher on every get call, taking the Context from
 * the provider at that moment rather than when the factory is created.
 */
package ads.playback.state;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdHelperFactory implements Factory<AdActivityLauncher> {
    public final Provider<Context> contextProvider;

    public AdHelperFactory(Provider<Context> context) {
        this.contextProvider = context;
    }

    @Override
    public AdActivityLauncher get() {
        return new AdActivityLauncher(contextProvider.get());
    }
}
