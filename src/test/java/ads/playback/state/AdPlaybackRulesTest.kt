/*
 * Checks two state rules against the SDK graph that @Before builds with init.
 * ContentProgressAdapter must report VIDEO_TIME_NOT_READY until IMA state exists, the providers
 * are set and the position has moved past zero. AdPlaybackStateObserver must ignore null and, on
 * RESET, replace the manager's whole playback state, listeners included.
 */
package ads.playback.state

import app.common.SdkComponentImpl
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.market.ctv.Configuration
import com.market.ctv.CtvSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdPlaybackRulesTest {
    private lateinit var component: SdkComponentImpl

    @Before
    fun initSdk() {
        CtvSdk.init(Configuration.Builder(RuntimeEnvironment.getApplication()).withPublisherId("pub-1").build())
        // The cast gives access to the providers from which the tests take presenters and
        // managers.
        component = CtvSdk.instance.mobBoxSDKComponent as SdkComponentImpl
    }

    @Test
    fun contentProgressIsNotReadyUntilTheContentHasAdvanced() {
        val presenter = component.adDisplayPresenterProvider.get()
        val adapter = ContentProgressAdapter(presenter)
        assertSame("no IMA state", VideoProgressUpdate.VIDEO_TIME_NOT_READY, adapter.contentProgress)
        presenter.load("https://ads.example/request.php?s=pub-1")
        assertSame("not ready to play", VideoProgressUpdate.VIDEO_TIME_NOT_READY, adapter.contentProgress)
        var position = 0L
        presenter.setProviders({ position }, { 30_000L })
        // Position 0 still counts as not ready. After it moves to 1500, the adapter reports 1500
        // of 30000 ms.
        assertSame("no progress yet", VideoProgressUpdate.VIDEO_TIME_NOT_READY, adapter.contentProgress)
        position = 1_500L
        assertEquals(1_500L, adapter.contentProgress.currentTimeMs)
        assertEquals(30_000L, adapter.contentProgress.durationMs)
    }

    @Test
    fun stateObserverIgnoresNullAndResetDropsTheWholeState() {
        val manager = component.adManagerImplProvider.get()
        val observer = AdPlaybackStateObserver(manager)
        val listener = AdPlaybackListener { }
        // The state is set as if an ad were playing, with a listener added, so that a reset can be
        // seen.
        manager.playbackState = AdsState(isAdPlaying = true, vastPlayerState = AdState.PLAYING_AD)
        manager.addListener(listener)
        val before = manager.playbackState
        // Null must leave the very same object in place, not just an equal one.
        observer.onChanged(null)
        assertSame(before, manager.playbackState)

        observer.onChanged(AdState.RESET)
        // A reset yields a default AdsState and drops the listener added above.
        assertEquals(AdsState(), manager.playbackState)
        assertTrue(manager.playbackState.adPlaybackListeners.isEmpty())
    }
}
