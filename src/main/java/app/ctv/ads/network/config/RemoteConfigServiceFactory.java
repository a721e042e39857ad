/*
 * Builds a new PlatformInfoProvider on every get() from the Context and Logger providers; in
 * SdkComponentImpl both are DoubleCheck-backed, so all such objects share one Context and one
 * Logger.
 */
package app.ctv.ads.network.config;

import app.logging.di.Logger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigServiceFactory implements Factory<PlatformInfoProvider> {
    public final Provider<Context> contextProvider;

    public final Provider<Logger> loggerProvider;

    public RemoteConfigServiceFactory(Provider<Context> contextProvider,
            Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public PlatformInfoProvider get() {
        return new PlatformInfoProvider(this.contextProvider.get(), this.loggerProvider.get());
    }
}
