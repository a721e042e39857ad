/*
 * Builds VideoAdUrlUseCaseImpl from four injected dependencies: a query-map mapper, the platform
 * and demographics repositories, and a base URL string.
 */
package app.ads.url;

import app.ctv.ads.network.api.ObjectToQueryMapStringMapper;
import app.demographics.UserDemographicsRepository;
import app.device.info.PlatformRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdLoaderImplFactory implements Factory<VideoAdUrlUseCaseImpl> {
    public final Provider<ObjectToQueryMapStringMapper> objectToQueryMapStringMapperProvider;

    public final Provider<PlatformRepository> platformRepositoryProvider;

    public final Provider<UserDemographicsRepository> userDemographicsRepositoryProvider;

    /**
     * In SdkComponentImpl this is an unwrapped BaseUrlFactory, so it is read afresh on every
     * get().
     */
    public final Provider<String> baseUrlProvider;

    public AdLoaderImplFactory(Provider<ObjectToQueryMapStringMapper> objectToQueryMapStringMapperProvider,
            Provider<PlatformRepository> platformRepositoryProvider,
            Provider<UserDemographicsRepository> userDemographicsRepositoryProvider,
            Provider<String> baseUrlProvider) {
        this.objectToQueryMapStringMapperProvider = objectToQueryMapStringMapperProvider;
        this.platformRepositoryProvider = platformRepositoryProvider;
        this.userDemographicsRepositoryProvider = userDemographicsRepositoryProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public VideoAdUrlUseCaseImpl get() {
        // Each call takes one value from every provider in the constructor's argument order and
        // builds a new instance; whether those arguments are shared depends only on how the
        // component wrapped each provider.
        return new VideoAdUrlUseCaseImpl(this.objectToQueryMapStringMapperProvider.get(), this.platformRepositoryProvider.get(), this.userDemographicsRepositoryProvider.get(), this.baseUrlProvider.get());
    }
}
