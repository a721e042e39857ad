/*
 * Implements IMA's VideoAdPlayer over a VideoView from the inflated layout. loadAd sets the media
 * path, and playAd starts the view and a progress timer and notifies the registered callbacks.
 * pauseAd, stopAd and release stop the timer. The completion and error listeners set in
 * onFinishInflate stop the timer and report onEnded or onError with the current adMediaInfo. The
 * callbacks list is shared with PlaybackProgressTask, which runs on the timer's thread every 250
 * ms.
 */
package com.market.ctv.presentation.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import app.ads.di.playback.PlaybackProgressTask
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.market.ctv.R
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays the ad media in its VideoView for the IMA SDK, and holds the container for the ad UI.
 */
class VideoPlayerWithAdPlayback(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Read by PlaybackProgressTask on its Timer thread, so it may change while being iterated. */
    @JvmField
    val callbacks = CopyOnWriteArrayList<VideoAdPlayer.VideoAdPlayerCallback>()

    /**
     * Set by loadAd and cleared by release. getAdProgress reports not ready while it is null.
     */
    @JvmField
    var adMediaInfo: AdMediaInfo? = null

    /**
     * Resolved lazily by id, so it must not be read before the layout supplying
     * R.id.ad_ui_container is inflated.
     */
    val adUiContainer: ViewGroup by lazy { findViewById(R.id.ad_ui_container) }

    private val videoView: VideoView by lazy { findViewById(R.id.ad_video_view) }

    private var progressTimer: Timer? = null

    /**
     * Tells playAd whether to send onResume (after pauseAd) or onPlay. loadAd resets it, so new
     * media always starts with onPlay.
     */
    private var isAdPaused = false

    val videoAdPlayer: VideoAdPlayer = object : VideoAdPlayer {
        override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
            this@VideoPlayerWithAdPlayback.adMediaInfo = adMediaInfo
            isAdPaused = false
            videoView.setVideoPath(adMediaInfo.url)
        }

        override fun playAd(adMediaInfo: AdMediaInfo) {
            videoView.start()
            startProgressTimer()
            // The flag is read here and cleared on the next line, so every callback gets the same
            // event.
            callbacks.forEach { if (isAdPaused) it.onResume(adMediaInfo) else it.onPlay(adMediaInfo) }
            isAdPaused = false
        }

        override fun pauseAd(adMediaInfo: AdMediaInfo) {
            stopProgressTimer()
            videoView.pause()
            isAdPaused = true
            callbacks.forEach { it.onPause(adMediaInfo) }
        }

        override fun stopAd(adMediaInfo: AdMediaInfo) {
            stopProgressTimer()
            videoView.stopPlayback()
        }

        override fun release() {
            stopProgressTimer()
            videoView.stopPlayback()
            adMediaInfo = null
        }

        override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            callbacks.add(callback)
        }

        override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            callbacks.remove(callback)
        }

        // A duration of zero or less means the media is not prepared and counts as not ready.
        // Otherwise position 5000 and duration 30000 give VideoProgressUpdate(5000, 30000).
        override fun getAdProgress(): VideoProgressUpdate =
            if (adMediaInfo == null || videoView.duration <= 0) VideoProgressUpdate.VIDEO_TIME_NOT_READY
            else VideoProgressUpdate(videoView.currentPosition.toLong(), videoView.duration.toLong())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set here because the VideoView child exists only once inflation has finished.
        videoView.setOnCompletionListener {
            stopProgressTimer()
            callbacks.forEach { it.onEnded(adMediaInfo) }
        }
        videoView.setOnErrorListener { _, _, _ ->
            stopProgressTimer()
            callbacks.forEach { it.onError(adMediaInfo) }
            // Returning true marks the error as handled, so VideoView neither shows its own error
            // dialog nor calls the completion listener afterwards.
            true
        }
    }

    private fun startProgressTimer() {
        // Any running timer is cancelled first, so repeated playAd calls never leave two timers
        // posting progress.
        stopProgressTimer()
        // A daemon Timer does not keep the process alive. The task runs at once and then every 250
        // ms.
        progressTimer = Timer(true).apply { schedule(PlaybackProgressTask(this@VideoPlayerWithAdPlayback), 0, PROGRESS_INTERVAL_MS) }
    }

    private fun stopProgressTimer() {
        // A cancelled Timer cannot be scheduled again, so the field is cleared and the next start
        // builds a new one.
        progressTimer?.cancel()
        progressTimer = null
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 250L
    }
}
