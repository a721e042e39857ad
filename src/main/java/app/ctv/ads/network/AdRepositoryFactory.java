/*
 * Supplies PlatformRepository through SdkModule's provide method and throws NullPointerException
 * with the message below if that returns null.
 */
package app.ctv.ads.network;

import app.ctv.ads.network.config.PlatformInfoProvider;
import app.device.info.PlatformRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fetches a PlatformInfoProvider from its provider on every call and passes it to the module.
 */
public final class AdRepositoryFactory implements Factory<PlatformRepository> {
    public final SdkModule module;

    public final Provider<PlatformInfoProvider> platformInfoProviderProvider;

    public AdRepositoryFactory(SdkModule module, Provider<PlatformInfoProvider> platformInfoProviderProvider) {
        this.module = module;
        this.platformInfoProviderProvider = platformInfoProviderProvider;
    }

    @Override
    public PlatformRepository get() {
        // SdkComponentImpl wraps this factory in DoubleCheck, so after its first successful return
        // it is not called again, and on that path the RemoteConfigServiceFactory behind the
        // provider builds one PlatformInfoProvider.
        return Preconditions.checkNotNull(this.module.providePlatformRepository(this.platformInfoProviderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
