/*
 * Mirrors each emitted AdState into the manager's playbackState by replacing it with a copy that
 * records the state and the flags it implies, then fires that state's side effects: starting
 * playback, calling the callback listener, opening the ad activity or notifying playback
 * listeners.
 */
package ads.playback.state

import ads.playback.state.AdState.*
import androidx.lifecycle.Observer
import com.market.ctv.presentation.adsdisplayer.AdManagerImpl

internal class AdPlaybackStateObserver(private val adManager: AdManagerImpl) : Observer<AdState?> {

	override fun onChanged(state: AdState?) {

		adManager.sdkLogger.logInfo(adManager, "VastPlayerState: $state")
		// A null emission is logged and ignored, leaving playbackState unchanged.
		if (state == null) {
			adManager.sdkLogger.logWarning(adManager, "Null state")
			return
		}
		when (state) {
			AD_LOAD,
			LOADING_ADS -> adManager.playbackState = adManager.playbackState.copy(vastPlayerState = state)

			ADS_LOADED -> {
				adManager.playbackState = adManager.playbackState.copy(areAdsLoaded = true, vastPlayerState = state)
				// Playback starts here only if readiness was already set; otherwise the ads stay
				// loaded but unplayed.
				if (adManager.playbackState.isReadyToPlayAds) {
					adManager.vastPlayer.play()
				}
			}

			PLAYING_AD -> {
				adManager.playbackState = adManager.playbackState.copy(isAdPlaying = true, vastPlayerState = state)
				adManager.playbackState.adCallbacksListener?.onAdStart()
				adManager.activityStarter.openAdActivity()
			}

			PLAYING_AD_FINISHED -> {
				adManager.playbackState = adManager.playbackState.copy(isAdPlaying = false, vastPlayerState = state)
				// hasVideoEnded is never changed by this observer, so it reports whatever the
				// state already held.
				adManager.playbackState.adCallbacksListener?.onAdStopped(adManager.playbackState.hasVideoEnded)
				adManager.playbackState.adPlaybackListeners.forEach { it.onEvent() }
			}

			ALL_ADS_FINISHED -> {
				adManager.playbackState = adManager.playbackState.copy(vastPlayerState = state)
				adManager.playbackState.adPlaybackListeners.forEach { it.onEvent() }
			}

			ERROR -> {
				adManager.sdkLogger.logWarning(adManager, "Ad Error")
				adManager.playbackState = adManager.playbackState.copy(vastPlayerState = state)
				adManager.playbackState.adPlaybackListeners.forEach { it.onEvent() }
			}
			// RESET swaps in a default AdsState, dropping listeners, lifecycle owner and
			// readiness.
			RESET -> adManager.playbackState = AdsState()
		}
	}
}
