/*
 * Loads an ad request and plays it alongside host content. loadAds() builds an ad URL from the SDK
 * configuration and hands it to a fresh AdDisplayPresenter. A later playAds() call binds that
 * presenter to the host's lifecycle and to the content position and duration, then starts it when
 * the state allows. The calls must come in that order, since playAds() rejects the initial states
 * and vastPlayer is unset until loadAds() runs. Shared state lives in playbackState, which is
 * replaced with modified copies except for its listener list. Pause, resume and content completion
 * go straight to the adsManager and adsLoader held in the presenter's imaStateLiveData.
 */
package com.market.ctv.presentation.adsdisplayer

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.leanback.media.PlaybackGlue
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.media.PlayerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.logging.di.Logger
import app.config.DomainConfiguration
import app.ads.url.VideoAdUrlProvider
import ads.playback.state.AdActivityLauncher
import ads.playback.state.AdPlaybackListener
import ads.playback.state.AdDisplayer
import ads.playback.state.AdPlaybackStateObserver
import ads.playback.state.AdManager
import ads.playback.state.AdsState
import ads.playback.state.AdState
import ads.playback.state.AdDisplayPresenter
import com.market.ctv.AdCallbacksListener
import com.market.ctv.Configuration
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
internal class AdManagerImpl @Inject constructor(
    internal val activityStarter: AdActivityLauncher,
    internal val sdkLogger: Logger,
    private val getMobFoxVideoAdUrlUseCase: VideoAdUrlProvider,
    private val vastPlayerProvider: Provider<AdDisplayPresenter>
) : AdDisplayer, LifecycleObserver, AdManager {

    /**
     * Replaced wholesale by loadAds() and through copy() elsewhere, so callbacks always read
     * whichever instance is current.
     */
    internal var playbackState: AdsState = AdsState()

    internal lateinit var vastPlayer: AdDisplayPresenter

    private val adStateObserver = AdPlaybackStateObserver(this)

    /**
     * This runs only once playAds() has registered this object with an owner's lifecycle, and
     * releases the player only when that owner is the one the current ads play for.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun reset(owner: LifecycleOwner) {
        if (owner == playbackState.lifeCycleOwner) vastPlayer.release()
    }

    override fun loadAds(configuration: Configuration) {
        sdkLogger.logInfo(this, "Loading Ads")

        // Reloading is refused both while an ad plays and while the state is AD_LOAD, by throwing
        // IllegalStateException after logging.
        if (playbackState.isAdPlaying || playbackState.vastPlayerState == AdState.AD_LOAD) {
            sdkLogger.logInfo(this, "Cannot load new ads while already loaded ads are playing")
            throw IllegalStateException("Cannot load new ads while already loaded ads are playing")
        }

        if (::vastPlayer.isInitialized) vastPlayer.run {
            adStateLiveData.removeObserver(adStateObserver)
            release()
        }
        // Starting from a new AdsState drops the previous owner, callbacks and flags, so playAds()
        // has to be called again after each load.
        playbackState = AdsState()
        vastPlayer = vastPlayerProvider.get().apply {
            // observeForever is not tied to any lifecycle, so the observer is taken off the
            // previous player above, which is released before a new player replaces it.
            adStateLiveData.observeForever(adStateObserver)
        }

        @Suppress("SpellCheckingInspection") val domainConfiguration = DomainConfiguration(
            publisherId = configuration.publisherId,
            isCOPPACompliant = configuration.isCOPPACompliant,
            isGDPRCompliant = configuration.isGDPRCompliant,
            gdprUserConsent = configuration.gdprUserConsent
        )

        val adUrl = getMobFoxVideoAdUrlUseCase.buildVideoAdUrl(domainConfiguration)
        sdkLogger.logInfo(this, "Generated Ad url: $adUrl")
        vastPlayer.load(adUrl)
    }

    override fun playAds(
        lifecycleOwner: LifecycleOwner,
        getCurrentVideoPosition: () -> Long,
        getVideoDuration: () -> Long,
        adCallbacksListener: AdCallbacksListener
    ) {
        // Ads can only be played from a state reached through loadAds()
        when (playbackState.vastPlayerState) {
            // Rejected states are null, ERROR and ALL_ADS_FINISHED; any other, AD_LOAD for
            // example, lets playback set up.
            null, AdState.ERROR, AdState.ALL_ADS_FINISHED ->
                throw IllegalStateException("Cannot play ads, loadAds() has not been called")
            else -> sdkLogger.logInfo(this, "Playing Ads")
        }

        // Registering here is what makes reset() run when this owner is destroyed.
        lifecycleOwner.lifecycle.addObserver(this)
        playbackState = playbackState.copy(
            adCallbacksListener = adCallbacksListener,
            lifeCycleOwner = lifecycleOwner,
            isReadyToPlayAds = true,
            hasVideoEnded = false
        )
        vastPlayer.setProviders(getCurrentVideoPosition, getVideoDuration)

        // If shouldPlay is false for the updated state, this call starts nothing.
        if (playbackState.shouldPlay) vastPlayer.play()
    }

    override fun <T : PlayerAdapter?> playAds(
        owner: LifecycleOwner,
        glue: PlaybackTransportControlGlue<T>
    ) {
        // Content is paused when an ad starts, and it resumes when the ad stops unless the content
        // has ended.
        val adCallbacksListener = PauseOnAdListener(glue)
        // This callback stays registered on the glue: it pauses again any content that starts
        // during an ad, and it reports content completion.
        glue.addPlayerCallback(object : PlaybackGlue.PlayerCallback() {
            override fun onPlayStateChanged(playbackGlue: PlaybackGlue?) {
                super.onPlayStateChanged(playbackGlue)
                // For example, if the user presses play on the content while an ad is showing,
                // isAdPlaying is true, so the glue is paused again at once.
                if (playbackGlue?.isPlaying == true && playbackState.isAdPlaying) {
                    playbackGlue.pause()
                    sdkLogger.logInfo(
                        this@AdManagerImpl,
                        "Video playback started during ad playback, pausing..."
                    )
                }
            }

            override fun onPlayCompleted(playbackGlue: PlaybackGlue?) {
                super.onPlayCompleted(playbackGlue)
                contentComplete()
            }
        })
        // These read the glue on every invoke(), so the presenter gets the live position and
        // duration rather than values fixed at this point.
        val getCurrentVideoPosition = PositionProvider(glue)
        val getVideoDuration = DurationProvider(glue)
        owner.lifecycle.addObserver(this)
        playbackState = playbackState.copy(
            adCallbacksListener = adCallbacksListener,
            lifeCycleOwner = owner,
            isReadyToPlayAds = true,
            hasVideoEnded = false
        )
        vastPlayer.setProviders(getCurrentVideoPosition, getVideoDuration)
        if (playbackState.shouldPlay) vastPlayer.play()
    }

    override fun resume() {
        // The safe calls make this a no-op when the live data has no value or no adsManager;
        // vastPlayer itself must already have been set by loadAds().
        vastPlayer.imaStateLiveData.value?.adsManager?.resume()
    }

    override fun pause() {
        vastPlayer.imaStateLiveData.value?.adsManager?.pause()
    }

    override fun addListener(adPlaybackListener: AdPlaybackListener) {
        playbackState.adPlaybackListeners.add(adPlaybackListener)
    }

    override fun removeListener(adPlaybackListener: AdPlaybackListener) {
        playbackState.adPlaybackListeners.remove(adPlaybackListener)
    }

    override fun contentComplete() {
        // The ended flag is set both in this state and in the presenter's live data before the
        // loader is told the content is complete. Setting LiveData.value directly must happen on
        // the main thread.
        playbackState = playbackState.copy(hasVideoEnded = true)
        vastPlayer.imaStateLiveData.value = vastPlayer.imaStateLiveData.value?.copy(hasVideoEnded = true)
        vastPlayer.imaStateLiveData.value?.adsLoader?.contentComplete()
    }

    override fun dismiss() {
        // Finishes the activity behind the owner given to playAds(). Nothing happens when no owner
        // is recorded, and other owner types only log a warning.
        when (val lifecycleOwner = playbackState.lifeCycleOwner) {
            is Activity -> lifecycleOwner.finish()
            is Fragment -> lifecycleOwner.activity?.finish()
            null -> Unit
            else -> sdkLogger.logWarning(this, "Unknown lifecycleOwner type")
        }
    }

    private class PauseOnAdListener(private val glue: PlaybackTransportControlGlue<*>) :
        AdCallbacksListener {
        override fun onAdStart() {
            glue.pause()
        }

        override fun onAdStopped(hasVideoEnded: Boolean) {
            // Once the content has ended, it is not resumed here.
            if (!hasVideoEnded) glue.play()
        }
    }

    /**
     * Function objects that wrap glue reads; they are passed to setProviders() in place of the
     * host lambdas used by the other playAds().
     */
    private class PositionProvider(private val glue: PlaybackTransportControlGlue<*>) :
        () -> Long {
        override fun invoke(): Long {
            return glue.currentPosition
        }
    }

    private class DurationProvider(private val glue: PlaybackTransportControlGlue<*>) :
        () -> Long {
        override fun invoke(): Long {
            return glue.duration
        }
    }

}
