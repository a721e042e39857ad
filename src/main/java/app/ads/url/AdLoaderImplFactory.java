package app.ads.url;

import app.ctv.ads.network.api.ObjectToQueryMapStringMapper;
import app.demographics.UserDemographicsRepository;
import app.device.info.PlatformRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped. Each get() builds a new use case, so sharing depends only on the caller's provider.
 */
public final class AdLoaderImplFactory implements Factory<VideoAdUrlUseCaseImpl> {
    public final Provider<ObjectToQueryMapStringMapper> apiServiceProvider;

    public final Provider<PlatformRepository> repositoryProvider;

    public final Provider<UserDemographicsRepository> targetingProvider;

    public final Provider<String> baseUrlProvider;

    public AdLoaderImplFactory(Provider<ObjectToQueryMapStringMapper> apiServiceProvider,
            Provider<PlatformRepository> repositoryProvider,
            Provider<UserDemographicsRepository> targetingProvider,
            Provider<String> baseUrlProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.repositoryProvider = repositoryProvider;
        this.targetingProvider = targetingProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public VideoAdUrlUseCaseImpl get() {
        // All four providers are read on every call, in argument order. A provider that throws
        // stops construction.
        return new VideoAdUrlUseCaseImpl(this.apiServiceProvider.get(), this.repositoryProvider.get(), this.targetingProvider.get(), this.baseUrlProvider.get());
    }
}
