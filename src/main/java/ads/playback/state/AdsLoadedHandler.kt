/*
 * When the IMA loader reports a loaded ads manager, stores it in the presenter's ImaState, marks
 * ads loaded, then emits ADS_LOADED.
 */
package ads.playback.state

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent

internal class AdsLoadedHandler(private val vastPlayer: AdDisplayPresenter) : AdsLoader.AdsLoadedListener {

    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        vastPlayer.imaStateLiveData.apply {
            // If the LiveData holds null, the safe call keeps it null and the manager is dropped,
            // yet ADS_LOADED is still emitted.
            value = value?.copy(adsManager = event.adsManager, areAdsLoaded = true)
        }
        vastPlayer.adStateLiveData.apply {
            value = AdState.ADS_LOADED
        }
    }
}
