/*
 * Holds one ad session's IMA SDK objects and playback flags; AdsLoadedHandler replaces it with a
 * copy that carries the loaded AdsManager.
 */
package ads.playback.state

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/**
 * The progress and duration providers return null until real lambdas are assigned.
 */
data class ImaState(
	var adsManager: AdsManager? = null,
	var sdkFactory: ImaSdkFactory? = null,
	var adsLoader: AdsLoader? = null,
	val adsDisplayContainer: AdDisplayContainer? = null,
	var areAdsLoaded: Boolean = false,
	@JvmField var isReadyToPlay: Boolean = false,
	var hasVideoEnded: Boolean = false,
	var isAdPlaying: Boolean = false,
	@JvmField var videoProgress: () -> (Long?) = { null },
	@JvmField var getVideoDuration: () -> (Long?) = { null },
	var shouldReset: Boolean = false
)
