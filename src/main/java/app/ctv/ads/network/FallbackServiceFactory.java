/*
 * Supplies UserDemographicsRepository by passing a UserDemographicsStore to SdkModule's provide
 * method, throwing NullPointerException if that returns null.
 */
package app.ctv.ads.network;

import app.ctv.ads.network.fallback.UserDemographicsStore;
import app.demographics.UserDemographicsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the demographics repository from whatever store its provider yields.
 */
public final class FallbackServiceFactory implements Factory<UserDemographicsRepository> {
    public final SdkModule module;

    public final Provider<UserDemographicsStore> userDemographicsStoreProvider;

    public FallbackServiceFactory(SdkModule module, Provider<UserDemographicsStore> userDemographicsStoreProvider) {
        this.module = module;
        this.userDemographicsStoreProvider = userDemographicsStoreProvider;
    }

    @Override
    public UserDemographicsRepository get() {
        // The component pairs this with DefaultFallbackServiceFactory.INSTANCE, which makes a new
        // store on each call, and wraps the factory in DoubleCheck, so on this path each component
        // gets one store and one repository.
        return Preconditions.checkNotNull(this.module.provideDemographicsRepository(this.userDemographicsStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
