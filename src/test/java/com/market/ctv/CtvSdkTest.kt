/*
 * Exercises CtvSdk end to end under Robolectric. Each test inits the SDK with a publisher id, then
 * drives loadAds, playAds and the user or privacy setters. It checks the ad URL the IMA loader
 * logs, the AdManagerImpl playback state, the ad VideoView's shadow and the activities that get
 * started. The helpers parse the last logged requestAds URL into a decoded query map, open the
 * AdActivity that playAds starts, and complete the ad media through the VideoView's completion
 * listener.
 */
package com.market.ctv

import ads.playback.state.AdState
import android.app.Application
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.activity.ComponentActivity
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.media.PlayerAdapter
import app.common.SdkComponentImpl
import com.market.ctv.presentation.AdActivity
import com.market.ctv.presentation.adsdisplayer.AdManagerImpl
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVideoView
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CtvSdkTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Listener calls are recorded in order, so tests can assert the exact start and stop sequence.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : AdCallbacksListener {
        override fun onAdStart() {
            heard += "start"
        }

        override fun onAdStopped(hasVideoEnded: Boolean) {
            heard += "stopped ended=$hasVideoEnded"
        }
    }

    /**
     * Each call replaces the SDK instance. The builder lambda runs after the publisher id is set,
     * so a test can add flags or override them.
     */
    private fun initSdk(builder: Configuration.Builder.() -> Unit = {}): CtvSdk {
        CtvSdk.init(Configuration.Builder(app).withPublisherId("pub-42").apply(builder).build())
        return CtvSdk.instance
    }

    /**
     * Casts to the implementation types to reach their providers and inner state, and fails if
     * init builds other types.
     */
    private val CtvSdk.component get() = mobBoxSDKComponent as SdkComponentImpl
    private val CtvSdk.manager get() = adManager as AdManagerImpl
    /**
     * Takes the view from the player the component provides, which is the player the ad screen
     * shows, so shadow calls reach the VideoView the ads play in.
     */
    private val CtvSdk.videoView: VideoView
        get() = component.videoPlayerProvider.get().findViewById<VideoView>(R.id.ad_video_view)!!

    /** The query of the last ad URL that reached the IMA loader. */
    private fun lastAdQuery(): Map<String, String> =
        ShadowLog.getLogsForTag("IMA stand-in").last { it.msg.startsWith("requestAds: ") }.msg
            .substringAfter('?').split('&')
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun startedAdActivity(): AdActivity {
        val intent = shadowOf(app).nextStartedActivity
        // Fails unless the next started activity is AdActivity. nextStartedActivity also removes
        // that intent from the shadow's queue.
        assertEquals(AdActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AdActivity::class.java, intent).setup().get()
    }

    /** Loads ads, plays them for the owner and opens the ad screen that the SDK starts. */
    private fun playAdOnScreen(sdk: CtvSdk, owner: ComponentActivity): AdActivity {
        sdk.loadAds()
        sdk.playAds(owner, { 0L }, { 60_000L }, listener)
        return startedAdActivity()
    }

    /**
     * Fires the listener set in onFinishInflate, as if the ad media had played to its end.
     */
    private fun completeAdMedia(sdk: CtvSdk) = shadowOf(sdk.videoView).onCompletionListener.onCompletion(null)

    @Test
    fun initBuildsTheGraphThatTheSdkUsesAndStartsTheAdvertisingIdLoad() {
        // The queue is filled on the lookup's thread and polled with a timeout, because the
        // advertising-id load runs off the test thread.
        val adInfoLoads = LinkedBlockingQueue<Thread>()
        val context = object : ContextWrapper(app) {
            // Returns itself so that the SDK's getApplicationContext calls still reach this
            // wrapper and its package manager hook.
            override fun getApplicationContext() = this
            override fun getPackageManager(): PackageManager {
                // The advertising-id lookup asks for the package manager on the load's thread.
                if (Thread.currentThread().name == "AdInfo HandlerThread") adInfoLoads += Thread.currentThread()
                return super.getPackageManager()
            }
        }
        CtvSdk.init(Configuration.Builder(context).withPublisherId("pub-42").build())
        val sdk = CtvSdk.instance
        // Waits up to 5 s; init alone must start the lookup, with no further call.
        assertNotNull("the advertising-id load runs", adInfoLoads.poll(5, TimeUnit.SECONDS))
        // The ad manager and platform repository the SDK uses must be the same objects the graph
        // provides.
        assertSame(sdk.component.adDisplayerProvider.get(), sdk.adManager)
        assertSame(sdk.component.platformRepositoryProvider.get(), sdk.loadSdkDataUseCase.platformRepository)
    }

    @Test
    fun loadAdsHandsTheAdUrlToImaAndReportsAdsLoaded() {
        val sdk = initSdk()
        sdk.loadAds()
        val query = lastAdQuery()
        assertEquals("api-fetchip", query["rt"])
        assertEquals("video", query["r_type"])
        assertEquals("vast30", query["r_resp"])
        assertEquals("pub-42", query["s"])
        assertEquals("1", query["imp_instl"])
        // The sorted keys list exactly the fields sent when no user info, location or privacy
        // values are set, so fields left null are absent from the URL.
        assertEquals(listOf("adspace_height", "adspace_width", "imp_instl", "r_resp", "r_type", "rt", "s", "u", "v_rewarded", "v_startmute"), query.keys.sorted())
        assertEquals(AdState.ADS_LOADED, sdk.manager.playbackState.vastPlayerState)
        val first = sdk.manager.vastPlayer
        // The ads manager is present right after loadAds returns, so the request and its loaded
        // callback complete within the call.
        assertTrue(first.imaStateLiveData.value!!.adsManager != null)

        // A second load replaces the player: the old one loses its observers and its IMA state is
        // released.
        sdk.loadAds()
        assertFalse("the replaced player is no longer observed", first.adStateLiveData.hasObservers())
        assertNull("and is released", first.imaStateLiveData.value)
        assertEquals(AdState.ADS_LOADED, sdk.manager.playbackState.vastPlayerState)
    }

    @Test
    fun setUserInfoIsMergedIntoTheNextAdUrl() {
        val sdk = initSdk()
        sdk.setUserInfo(UserInfo.Builder().withAge(30).withGender(Gender.FEMALE).build())
        sdk.loadAds()
        // Age 30 and FEMALE appear in the next URL as "30" and "f".
        assertEquals("30", lastAdQuery()["demo_age"])
        assertEquals("f", lastAdQuery()["demo_gender"])
    }

    @Test
    fun privacyFlagsAreReflectedInTheNextAdUrl() {
        // The flags start opposite to what the setters set afterwards, so the URL shows that the
        // later setter values win.
        val sdk = initSdk { withCOPPACompliance(false).withGDPRCompliance(false).withGDPRUserConsent("old") }
        sdk.setCOPPA(true)
        sdk.setGDPR(true, "consent-1")
        sdk.loadAds()
        assertEquals("1", lastAdQuery()["coppa"])
        assertEquals("1", lastAdQuery()["gdpr"])
        assertEquals("consent-1", lastAdQuery()["gdpr_consent"])
        // setGDPR without a consent argument clears the stored consent, so gdpr_consent drops out
        // of the URL.
        sdk.setGDPR(false)
        sdk.loadAds()
        assertEquals("0", lastAdQuery()["gdpr"])
        assertNull(lastAdQuery()["gdpr_consent"])
    }

    @Test
    fun playAdsShowsTheAdScreenAndReportsStartAndStop() {
        val sdk = initSdk()
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val adActivity = playAdOnScreen(sdk, owner.get())
        // Only start is heard while the ad is still playing.
        assertEquals(listOf("start"), heard)
        assertSame(sdk.component.videoPlayerProvider.get(),
            adActivity.findViewById<LinearLayout>(R.id.ad_container).getChildAt(0) as VideoPlayerWithAdPlayback)
        assertTrue(shadowOf(sdk.videoView).videoPath.contains("s=pub-42"))
        val playing = sdk.manager.vastPlayer
        // A load while an ad plays throws and keeps the playing player in place.
        assertThrows(IllegalStateException::class.java) { sdk.loadAds() }
        assertSame("a load during the ad keeps the playing player", playing, sdk.manager.vastPlayer)

        completeAdMedia(sdk)
        // Completion reports hasVideoEnded=false, since the content has not ended. The ad screen
        // finishes and the state becomes ALL_ADS_FINISHED.
        assertEquals(listOf("start", "stopped ended=false"), heard)
        assertTrue(adActivity.isFinishing)
        assertEquals(AdState.ALL_ADS_FINISHED, sdk.manager.playbackState.vastPlayerState)

        val next = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        sdk.loadAds()
        sdk.playAds(next.get(), { 0L }, { 60_000L }, listener)
        // Destroying the first owner must not end the ad started for the second owner.
        owner.destroy()
        assertEquals("an earlier owner's end leaves the next ad playing", AdState.PLAYING_AD, sdk.manager.playbackState.vastPlayerState)
        // Destroying the current owner releases the IMA state and stops the ad VideoView.
        next.destroy()
        assertNull(sdk.manager.vastPlayer.imaStateLiveData.value)
        assertEquals(ShadowVideoView.STOP, shadowOf(sdk.videoView).currentVideoState)
    }

    @Test
    fun anAdMediaErrorClosesTheAdScreenAndAnotherPlayNeedsANewLoad() {
        val sdk = initSdk()
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adActivity = playAdOnScreen(sdk, owner)
        // A media error closes the ad screen and sets ERROR, and playAds then throws until another
        // load.
        shadowOf(sdk.videoView).onErrorListener.onError(null, 1, 0)
        assertTrue(adActivity.isFinishing)
        assertEquals(AdState.ERROR, sdk.manager.playbackState.vastPlayerState)
        assertThrows(IllegalStateException::class.java) { sdk.playAds(owner, { 0L }, { 0L }, listener) }
    }

    @Test(expected = IllegalStateException::class)
    fun playAdsBeforeLoadAdsThrows() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        initSdk().playAds(owner, { 0L }, { 0L }, listener)
    }

    /**
     * A minimal content player: play and pause flip a flag and notify the glue's callback, so the
     * glue sees each state change.
     */
    private class ContentAdapter : PlayerAdapter() {
        var playing = false

        override fun play() {
            playing = true
            callback.onPlayStateChanged(this)
        }

        override fun pause() {
            playing = false
            callback.onPlayStateChanged(this)
        }

        override fun isPlaying() = playing
    }

    @Test
    fun playAdsWithPlayerPausesTheContentWhileTheAdPlays() {
        val sdk = initSdk()
        val content = ContentAdapter()
        val glue = PlaybackTransportControlGlue(app, content)
        // The content is playing before the ad starts, so the pause can be seen.
        glue.play()
        sdk.loadAds()
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        sdk.playAdsWithPlayer(owner, glue)
        assertFalse("paused when the ad starts", content.playing)
        // A play request made during the ad is paused again at once.
        glue.play()
        assertFalse("paused again when started during the ad", content.playing)
        completeAdMedia(sdk)
        assertTrue("plays again when the ad stops", content.playing)

        // Content completion reported through the glue's callback marks the content as ended in
        // the playback state.
        content.callback.onPlayCompleted(content)
        assertTrue(sdk.manager.playbackState.hasVideoEnded)
    }

    @Test
    fun onVideoCompletedMarksTheContentEnded() {
        val sdk = initSdk()
        sdk.loadAds()
        sdk.onVideoCompleted()
        assertTrue(sdk.manager.playbackState.hasVideoEnded)
        assertTrue(sdk.manager.vastPlayer.imaStateLiveData.value!!.hasVideoEnded)
        // onVideoCompleted sets hasVideoEnded on both the manager and the IMA state, and calls
        // contentComplete on the loader.
        assertTrue(ShadowLog.getLogsForTag("IMA stand-in").any { it.msg == "contentComplete" })
    }

    @Test
    fun adActivityKeysPauseAndResumeTheAdAndBackFinishesTheOwner() {
        val sdk = initSdk()
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adActivity = playAdOnScreen(sdk, owner)
        // Media pause and play keys reach the ad VideoView through AdActivity.
        adActivity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))
        assertEquals(ShadowVideoView.PAUSE, shadowOf(sdk.videoView).currentVideoState)
        adActivity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY))
        assertEquals(ShadowVideoView.START, shadowOf(sdk.videoView).currentVideoState)

        // Back finishes both the ad screen and the owner activity.
        adActivity.onBackPressed()
        assertTrue(adActivity.isFinishing)
        assertTrue(owner.isFinishing)
    }

    /**
     * The exception type shows that build reads the publisher id as an unset lateinit property.
     */
    @Test(expected = UninitializedPropertyAccessException::class)
    fun configurationWithoutPublisherIdFails() {
        Configuration.Builder(app).withCOPPACompliance(true).build()
    }
}
