package ads.playback.state

import androidx.lifecycle.LifecycleOwner
import com.market.ctv.AdCallbacksListener

/**
 * Updates go through copy(). Copies share the same listener list rather than duplicating it.
 */
data class AdsState(
	val adPlaybackListeners: ArrayList<AdPlaybackListener> = ArrayList(1),
	var areAdsLoaded: Boolean = false,
	var adCallbacksListener: AdCallbacksListener? = null,
	var lifeCycleOwner: LifecycleOwner? = null,
	var isReadyToPlayAds: Boolean = false,
	var hasVideoEnded: Boolean = false,
	var isAdPlaying: Boolean = false,
	var vastPlayerState: AdState? = null,
) {
	/** Ads play once they are loaded and the owner is ready for them. */
	val shouldPlay get() = areAdsLoaded && isReadyToPlayAds
}
