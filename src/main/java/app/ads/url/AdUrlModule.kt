/*
 * Binds VideoAdUrlProvider to VideoAdUrlUseCaseImpl, so callers depend only on the interface.
 */
package app.ads.url

import dagger.Module
import dagger.Provides

@Module
internal class AdUrlModule {

    @Provides
    fun provideVideoAdUrlProvider(getMobFoxVideoAdUrlUseCaseImpl: VideoAdUrlUseCaseImpl): VideoAdUrlProvider {
        return getMobFoxVideoAdUrlUseCaseImpl
    }
}
