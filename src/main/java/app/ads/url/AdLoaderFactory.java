/*
 * Supplies the VideoAdUrlProvider binding by taking a VideoAdUrlUseCaseImpl from its provider and
 * passing it to AdUrlModule's provide method.
 */
package app.ads.url;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdLoaderFactory implements Factory<VideoAdUrlProvider> {
    public final AdUrlModule module;

    public final Provider<VideoAdUrlUseCaseImpl> videoAdUrlUseCaseImplProvider;

    public AdLoaderFactory(AdUrlModule module,
            Provider<VideoAdUrlUseCaseImpl> videoAdUrlUseCaseImplProvider) {
        this.module = module;
        this.videoAdUrlUseCaseImplProvider = videoAdUrlUseCaseImplProvider;
    }

    @Override
    public VideoAdUrlProvider get() {
        // Nothing is cached here, so each call asks the module again; a null result throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(this.module.provideVideoAdUrlProvider(this.videoAdUrlUseCaseImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
