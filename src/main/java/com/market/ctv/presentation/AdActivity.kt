/*
 * Full-screen host for ad playback. On creation it pulls the video player, an AdDisplayer and an
 * AdManager from the SDK component, puts the player view into the ad container and registers
 * itself as an AdPlaybackListener. Lifecycle pauses and resumes, as well as the media play and
 * pause keys, are forwarded to the AdDisplayer. An onEvent() callback closes the activity, and
 * back presses ask the AdManager to dismiss. onDestroy undoes the view and listener setup.
 */
package com.market.ctv.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import ads.playback.state.AdDisplayer
import ads.playback.state.AdManager
import ads.playback.state.AdPlaybackListener
import app.ads.player.AdActivityInjector
import app.common.SdkComponentImpl
import com.market.ctv.CtvSdk
import com.market.ctv.R
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback
import javax.inject.Inject

internal class AdActivity : AppCompatActivity(), AdPlaybackListener {

    companion object {
        /**
         * The new-task flag lets this intent be started from a Context that is not an Activity, as
         * Android requires.
         */
        fun newIntent(context: Context) = Intent(context, AdActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    @Inject
    lateinit var videoPlayer: VideoPlayerWithAdPlayback

    @Inject
    lateinit var adManager: AdDisplayer

    @Inject
    lateinit var adDismissedListener: AdManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the SDK component is any other implementation.
        val sdkComponent = CtvSdk.instance.mobBoxSDKComponent as SdkComponentImpl
        AdActivityInjector.injectVideoPlayer(this, sdkComponent.videoPlayerProvider.get())
        adManager = sdkComponent.adDisplayerProvider.get()
        adDismissedListener = sdkComponent.adManagerProvider.get()
        setContentView(R.layout.activity_ad)
        (getCachedView(R.id.ad_container) as LinearLayout).addView(videoPlayer)
        adManager.addListener(this)
    }

    public override fun onPause() {
        super.onPause()
        adManager.pause()
    }

    public override fun onResume() {
        super.onResume()
        adManager.resume()
    }

    public override fun onDestroy() {
        (getCachedView(R.id.ad_container) as LinearLayout).removeView(videoPlayer)
        super.onDestroy()
        // Without this, the manager would keep this destroyed activity as a listener and call
        // onEvent() on it.
        adManager.removeListener(this)
    }

    override fun onEvent() {
        finish()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        adDismissedListener.dismiss()
    }

    public override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> adManager.resume()

            KeyEvent.KEYCODE_MEDIA_PAUSE -> adManager.pause()
        }
        // Media keys are only observed here: the event still goes to the default dispatch, whose
        // result is returned.
        return super.dispatchKeyEvent(event)
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up once by id and keeps it for later calls
    fun getCachedView(id: Int): View? {
        // A null entry, from an id with no view, is stored but looked up again on the next call.
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
