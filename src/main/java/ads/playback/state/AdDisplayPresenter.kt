/*
 * Runs one IMA ad load and its playback, with these calls in order: load, setProviders, play,
 * release. load builds the display container and the loader, stores them with the factory in
 * imaStateLiveData, and requests ads. setProviders adds the content position and duration lambdas
 * and marks the state ready to play. play acts only once an ads manager is in that state. IMA
 * events and errors become AdState values in adStateLiveData, and release tears the SDK objects
 * down and publishes RESET.
 */
package ads.playback.state

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.logging.di.Logger
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback

/**
 * Drives the IMA SDK for one load: ImaState holds what the SDK handed back, and every step is
 * reported as an AdState that AdManagerImpl follows.
 */
internal class AdDisplayPresenter(
    private val context: Context,
    private val adUiContainer: ViewGroup,
    private val sdkLogger: Logger,
    private val videoAdPlayer: VideoAdPlayer,
    @Suppress("UNUSED_PARAMETER") videoPlayer: VideoPlayerWithAdPlayback,
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    /**
     * Holds the factory, loader and container, and later the ads manager and the content
     * providers. It is null before load and after release.
     */
    @JvmField
    val imaStateLiveData = MutableLiveData<ImaState?>()

    /**
     * Set to LOADING_ADS by load and to RESET by release, and moved to the other states by IMA
     * events; AdManagerImpl observes it.
     */
    val adStateLiveData = MutableLiveData<AdState?>()

    fun load(url: String) {
        val sdkFactory = ImaSdkFactory.getInstance()
        // The container ties the ad UI view group to the player that plays the media, and the
        // loader below is built over it.
        val adsDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adUiContainer, videoAdPlayer)
        val adsLoader = sdkFactory.createAdsLoader(context, sdkFactory.createImaSdkSettings(), adsDisplayContainer).apply {
            addAdsLoadedListener(AdsLoadedHandler(this@AdDisplayPresenter))
            addAdErrorListener(this@AdDisplayPresenter)
        }
        // The state is published before requestAds, so a loaded callback delivered during the
        // request finds a state to add the ads manager to.
        imaStateLiveData.value = ImaState(sdkFactory = sdkFactory, adsLoader = adsLoader, adsDisplayContainer = adsDisplayContainer)
        adStateLiveData.value = AdState.LOADING_ADS
        adsLoader.requestAds(sdkFactory.createAdsRequest().apply {
            adTagUrl = url
            // The adapter reads this presenter's state, so content progress stays not ready until
            // setProviders has run.
            setContentProgressProvider(ContentProgressAdapter(this@AdDisplayPresenter))
        })
    }

    fun setProviders(videoProgress: () -> Long, videoDuration: () -> Long) {
        // Calling copy on a null state yields null, so setProviders before load or after release
        // leaves the state null.
        imaStateLiveData.value = imaStateLiveData.value?.copy(
            videoProgress = videoProgress,
            getVideoDuration = videoDuration,
            isReadyToPlay = true
        )
    }

    fun play() {
        // Does nothing until the ads manager is in the state. The listeners are added before init
        // and start so that the first events reach this presenter.
        imaStateLiveData.value?.adsManager?.apply {
            addAdEventListener(this@AdDisplayPresenter)
            addAdErrorListener(this@AdDisplayPresenter)
            init()
            start()
        }
    }

    fun release() {
        // Destroys the manager and releases the loader of the current state, if any, before the
        // state is cleared.
        imaStateLiveData.value?.run {
            adsManager?.destroy()
            adsLoader?.release()
        }
        imaStateLiveData.value = null
        adStateLiveData.value = AdState.RESET
    }

    override fun onAdEvent(event: AdEvent) {
        // Only these four event types map to a state. Any other type returns early and leaves
        // adStateLiveData unchanged.
        adStateLiveData.value = when (event.type) {
            AdEventType.LOADED -> AdState.AD_LOAD
            AdEventType.STARTED -> AdState.PLAYING_AD
            AdEventType.COMPLETED -> AdState.PLAYING_AD_FINISHED
            AdEventType.ALL_ADS_COMPLETED -> AdState.ALL_ADS_FINISHED
            else -> return
        }
    }

    override fun onAdError(event: AdErrorEvent) {
        // Every error from the loader or the manager is logged and ends as ERROR.
        sdkLogger.logWarning(this, "Ad error: ${event.error.message}")
        adStateLiveData.value = AdState.ERROR
    }
}
