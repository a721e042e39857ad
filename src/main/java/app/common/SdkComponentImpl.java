/*
 * Wires the SDK's object graph: the constructor turns five module instances into a chain of
 * providers, each factory receiving the providers it needs, and stores them in public fields.
 * Providers wrapped in DoubleCheck create their value once and return that instance on every later
 * get() from any thread. SingleCheck also memoizes, but concurrent first calls may each build a
 * value. Bare factories build a new object on each get(). Builder collects the modules and build()
 * runs the constructor, so all wiring happens up front while the provided objects are created only
 * when first requested.
 */
package app.common;

import ads.playback.state.AdActivityLauncher;
import ads.playback.state.AdDisplayPresenter;
import ads.playback.state.AdDisplayer;
import ads.playback.state.AdHelperFactory;
import ads.playback.state.AdManager;
import ads.playback.state.AdManagerImplFactory;

import app.ads.player.AdControllerFactory;
import app.ads.player.AdManagerModuleFactory;
import app.ads.player.AdPlaybackFactory;
import app.ads.player.AdPlayerModule;
import app.ads.player.PlayerContainerFactory;
import app.ads.player.VideoAdPlayerFactory;
import app.ads.player.VideoPlayerFactory;
import app.ads.url.AdLoaderFactory;
import app.ads.url.AdLoaderImplFactory;
import app.ads.url.AdUrlModule;
import app.ads.url.VideoAdUrlUseCaseImpl;
import app.ads.url.VideoAdUrlProvider;
import app.ctv.ads.network.AdRepositoryFactory;
import app.ctv.ads.network.BaseUrlFactory;
import app.ctv.ads.network.FallbackServiceFactory;
import app.ctv.ads.network.MoshiFactory;
import app.ctv.ads.network.SdkModule;
import app.ctv.ads.network.api.MoshiApiServiceFactory;
import app.ctv.ads.network.api.ObjectToQueryMapStringMapper;
import app.ctv.ads.network.config.PlatformInfoProvider;
import app.ctv.ads.network.config.RemoteConfigServiceFactory;
import app.ctv.ads.network.fallback.DefaultFallbackServiceFactory;
import app.demographics.UserDemographicsRepository;
import app.device.info.PlatformRepository;
import app.logging.di.DependencyFactory;
import app.logging.di.Logger;
import app.logging.di.LoggerModule;
import app.logging.di.ModuleEntityFactory;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.market.ctv.presentation.adsdisplayer.AdManagerImpl;
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class SdkComponentImpl implements SdkComponent {

    /**
     * Each field is assigned once in the constructor, and factories keep the provider reference
     * they were given, so reassigning a field later would not reach factories that are already
     * built.
     */
    public Provider<Context> contextProvider;

    public Provider<AdActivityLauncher> adActivityLauncherProvider;

    public Provider<Logger> loggerProvider;

    public Provider<Moshi> moshiProvider;

    public Provider<ObjectToQueryMapStringMapper> objectToQueryMapStringMapperProvider;

    public Provider<PlatformInfoProvider> platformInfoProviderProvider;

    public Provider<PlatformRepository> platformRepositoryProvider;

    public Provider<UserDemographicsRepository> userDemographicsRepositoryProvider;

    public Provider<String> baseUrlProvider;

    public Provider<VideoAdUrlUseCaseImpl> videoAdUrlUseCaseImplProvider;

    public Provider<VideoAdUrlProvider> videoAdUrlProviderProvider;

    public Provider<VideoPlayerWithAdPlayback> videoPlayerProvider;

    public Provider<ViewGroup> adUiContainerProvider;

    public Provider<VideoAdPlayer> videoAdPlayerProvider;

    public Provider<AdDisplayPresenter> adDisplayPresenterProvider;

    public Provider<AdManagerImpl> adManagerImplProvider;

    public Provider<AdDisplayer> adDisplayerProvider;

    public Provider<AdManager> adManagerProvider;

    /**
     * Nothing here checks the modules for null, so a module the Builder never set fails only when
     * a factory first uses it; for example, ContextFactory.get() throws NullPointerException for a
     * null componentBuilder.
     */
    private SdkComponentImpl(ComponentBuilder componentBuilder, AdPlayerModule adPlayerModule,
            SdkModule sdkModule, LoggerModule loggerModule, AdUrlModule adUrlModule) {

        // Every factory captures the provider fields passed to it at construction, so each
        // assignment must follow the fields it reads; moving contextProvider below
        // adActivityLauncherProvider would hand AdHelperFactory a null provider.
        contextProvider = DoubleCheck.provider(
                new ContextFactory(componentBuilder)
        );

        adActivityLauncherProvider = SingleCheck.provider(
                new AdHelperFactory(contextProvider)
        );

        loggerProvider = DoubleCheck.provider(
                new ModuleEntityFactory(loggerModule, DependencyFactory.INSTANCE)
        );

        moshiProvider = SingleCheck.provider(
                new MoshiFactory(sdkModule)
        );

        // Left unwrapped, so each get() creates a new mapper, each given the Moshi memoized by
        // moshiProvider.
        objectToQueryMapStringMapperProvider = new MoshiApiServiceFactory(moshiProvider);

        // Also unwrapped, but platformRepositoryProvider below is DoubleCheck, so on that path
        // AdRepositoryFactory asks for a PlatformInfoProvider only until its first successful
        // call.
        platformInfoProviderProvider = new RemoteConfigServiceFactory(contextProvider, loggerProvider);

        platformRepositoryProvider = DoubleCheck.provider(
                new AdRepositoryFactory(sdkModule, platformInfoProviderProvider)
        );

        userDemographicsRepositoryProvider = DoubleCheck.provider(
                new FallbackServiceFactory(sdkModule, DefaultFallbackServiceFactory.INSTANCE)
        );

        // Unwrapped; every get() yields the same literal from BaseUrlFactory.
        baseUrlProvider = new BaseUrlFactory(sdkModule);

        // Neither this nor videoAdUrlProviderProvider is memoized, so each get() on
        // videoAdUrlProviderProvider builds a new VideoAdUrlUseCaseImpl and a new mapper and calls
        // AdUrlModule again, while the two repositories passed in stay the component's single
        // instances.
        videoAdUrlUseCaseImplProvider = new AdLoaderImplFactory(objectToQueryMapStringMapperProvider,
                platformRepositoryProvider, userDemographicsRepositoryProvider, baseUrlProvider);

        videoAdUrlProviderProvider = new AdLoaderFactory(adUrlModule, videoAdUrlUseCaseImplProvider);

        // The container and VideoAdPlayer factories below both receive this provider, so any
        // player they fetch is this one instance.
        videoPlayerProvider = DoubleCheck.provider(
                new VideoPlayerFactory(adPlayerModule, contextProvider)
        );

        adUiContainerProvider = DoubleCheck.provider(
                new PlayerContainerFactory(adPlayerModule, videoPlayerProvider)
        );

        videoAdPlayerProvider = DoubleCheck.provider(
                new VideoAdPlayerFactory(adPlayerModule, videoPlayerProvider)
        );

        // No memoizing wrapper here, so whether each get() yields a new presenter depends on
        // AdPlaybackFactory; every provider it receives is DoubleCheck-backed.
        adDisplayPresenterProvider = new AdPlaybackFactory(
                adPlayerModule,
                contextProvider,
                adUiContainerProvider,
                loggerProvider,
                videoAdPlayerProvider,
                videoPlayerProvider
        );

        // Both adDisplayerProvider and adManagerProvider wrap this one provider, so they expose the
        // same AdManagerImpl.
        adManagerImplProvider = DoubleCheck.provider(
                new AdManagerImplFactory(adActivityLauncherProvider, loggerProvider, videoAdUrlProviderProvider, adDisplayPresenterProvider)
        );

        // These two providers are each DoubleCheck-wrapped as well, so each module method runs
        // once per component and its first result is kept.
        adDisplayerProvider = DoubleCheck.provider(
                new AdControllerFactory(adPlayerModule, adManagerImplProvider)
        );

        adManagerProvider = DoubleCheck.provider(
                new AdManagerModuleFactory(adPlayerModule, adManagerImplProvider)
        );
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * CtvSdk sets every module, each a fresh instance, before build().
     */
    public static final class Builder {
        /**
         * Fields left unset stay null and are passed to the constructor as null.
         */
        private ComponentBuilder componentBuilder;
        private AdPlayerModule adPlayerModule;
        private SdkModule sdkModule;
        private LoggerModule loggerModule;
        private AdUrlModule adUrlModule;

        private Builder() {
        }

        /**
         * Stores the ComponentBuilder that ContextFactory reads the Context from; a second call
         * replaces the first.
         */
        public Builder contextModule(ComponentBuilder componentBuilder) {
            this.componentBuilder = componentBuilder;
            return this;
        }

        public Builder adPlayerModule(AdPlayerModule adPlayerModule) {
            this.adPlayerModule = adPlayerModule;
            return this;
        }

        public Builder sdkModule(SdkModule sdkModule) {
            this.sdkModule = sdkModule;
            return this;
        }

        public Builder loggerModule(LoggerModule loggerModule) {
            this.loggerModule = loggerModule;
            return this;
        }

        public Builder adUrlModule(AdUrlModule adUrlModule) {
            this.adUrlModule = adUrlModule;
            return this;
        }

        /**
         * Each call builds a separate component with its own DoubleCheck singletons, sharing only
         * the module objects set here.
         */
        public SdkComponent build() {
            return new SdkComponentImpl(componentBuilder, adPlayerModule, sdkModule, loggerModule, adUrlModule);
        }
    }
}
