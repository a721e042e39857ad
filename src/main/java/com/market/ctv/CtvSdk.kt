package com.market.ctv

import app.common.ComponentBuilder
import app.common.CtvSdkInjector
import app.common.SdkComponentImpl
import app.common.SdkComponent
import app.ads.player.AdPlayerModule
import ads.playback.state.AdDisplayer
import app.ctv.ads.network.SdkModule
import app.ctv.ads.network.config.PlatformInfoProvider
import app.config.LoadSdkDataUseCase
import app.demographics.GenderToSdkGenderMapper
import app.demographics.UserDemographicsUpdater
import app.ads.url.AdUrlModule
import app.logging.di.LoggerModule
import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.media.PlayerAdapter
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

class CtvSdk internal constructor(
    configuration: Configuration,
) {
    /**
     * setCOPPA and setGDPR swap this for copies, and loadAds reads whichever copy is current when
     * it is called.
     */
    internal var configuration: Configuration = configuration
        private set

    /**
     * This runs before init because initializers execute in declaration order, and every step of
     * init reads this graph.
     */
    internal val mobBoxSDKComponent = initDagger(configuration.context)

    @Inject
    internal lateinit var adManager: AdDisplayer

    @Inject
    internal lateinit var loadSdkDataUseCase: LoadSdkDataUseCase

    @Inject
    internal lateinit var updateUserDemographicsUseCase: UserDemographicsUpdater

    init {
        // The cast assumes the component is the SdkComponentImpl that initDagger
        // returns.
        CtvSdkInjector.injectAdManager(
            this,
            (mobBoxSDKComponent as SdkComponentImpl).adDisplayerProvider.get(),
        )
        // These are assigned by hand from the same graph. The platform info provider initialized
        // below is reached through this use case, so it must be assigned first.
        loadSdkDataUseCase = LoadSdkDataUseCase(
            mobBoxSDKComponent.platformRepositoryProvider.get(),
        )
        updateUserDemographicsUseCase = UserDemographicsUpdater(
            userDemographicsRepository = mobBoxSDKComponent.userDemographicsRepositoryProvider.get(),
            genderToSdkGenderMapper = GenderToSdkGenderMapper(),
        )
        (loadSdkDataUseCase.platformRepository as PlatformInfoProvider).loadAdInfoAsync()
    }

    /**
     * Builds the dependency graph of the SDK.
     *
     * @param context The context used by the dependency graph.
     * @return An instance of [SdkComponent].
     */
    private fun initDagger(context: Context): SdkComponent {
        // Every CtvSdk instance gets its own graph, built from fresh module instances.
        return SdkComponentImpl.builder()
            .contextModule(ComponentBuilder(context))
            .adPlayerModule(AdPlayerModule())
            .sdkModule(SdkModule())
            .loggerModule(LoggerModule())
            .adUrlModule(AdUrlModule())
            .build()
    }

    /**
     * Call this method to initiate loading of the ad.
     */
    fun loadAds() {
        adManager.loadAds(configuration)
    }

    /**
     * Method used to start play the video ad.
     *
     * @param getCurrentVideoPosition A lambda function to fetch the current position of the video.
     * Example:
     * ```
     * { videoView.currentPosition }
     * ```
     *
     * @param getVideoDuration A lambda function to fetch the total duration of the video.
     * Example:
     * ```
     * { videoView.duration }
     * ```
     *
     * @param adCallbacksListener An instance of a listener to listen to ad-related callbacks.
     */
    fun playAds(
        lifecycleOwner: LifecycleOwner,
        getCurrentVideoPosition: () -> Long,
        getVideoDuration: () -> Long,
        adCallbacksListener: AdCallbacksListener,
    ) {
        adManager.playAds(lifecycleOwner, getCurrentVideoPosition, getVideoDuration, adCallbacksListener)
    }

    /**
     * This overload hands the Leanback glue to the displayer instead of position and duration
     * lambdas.
     */
    fun <T : PlayerAdapter> playAdsWithPlayer(lifecycleOwner: LifecycleOwner, player: PlaybackTransportControlGlue<T>) {
        adManager.playAds(lifecycleOwner, player)
    }

    /**
     * Invoke this method upon video completion.
     */
    fun onVideoCompleted() {
        adManager.contentComplete()
    }

    /**
     * Set the user's information, such as age, year of birth, and gender.
     *
     * @param userInfo The user's information.
     */
    fun setUserInfo(userInfo: UserInfo) {
        updateUserDemographicsUseCase.updateDemographics(userInfo)
    }

    /**
     * Set the COPPA flag dynamically.
     *
     * @param isCOPPACompliant Indicates if the app is compliant with COPPA.
     */
    fun setCOPPA(isCOPPACompliant: Boolean) {
        // copy keeps the publisher ID and GDPR fields, and changes only the COPPA flag.
        configuration = this.configuration.copy(isCOPPACompliant = isCOPPACompliant)
    }

    /**
     * Set the GDPR data.
     *
     * @param isGDPRCompliant Indicates if the app is compliant with GDPR.
     * @param userConsent String representing consent.
     */
    fun setGDPR(isGDPRCompliant: Boolean, userConsent: String? = null) {
        // Omitting userConsent resets the stored consent to null instead of keeping the earlier
        // value.
        configuration = this.configuration.copy(isGDPRCompliant = isGDPRCompliant, gdprUserConsent = userConsent)
    }

    @Keep
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var sdkInstance: CtvSdk? = null

        @SuppressLint("StaticFieldLeak")
        private var initialConfiguration: Configuration? = null

        /**
         * Every call builds a new instance and dependency graph, which replaces any earlier one.
         */
        fun init(configuration: Configuration) {
            initialConfiguration = configuration
            sdkInstance = CtvSdk(configuration)
        }

        /**
         * Before init has ever run, both fields are null, so this throws NullPointerException.
         */
        val instance: CtvSdk
            get() {
                return if (sdkInstance == null) {
                    sdkInstance = CtvSdk(initialConfiguration!!)
                    sdkInstance!!
                } else {
                    sdkInstance!!
                }
            }
    }
}
