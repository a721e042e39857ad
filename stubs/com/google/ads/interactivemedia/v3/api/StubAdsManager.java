/* Stand-in for the IMA SDK, which the reachable registries do not serve: only the members this
 * project calls, and no ad serving (see README). */
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

/** Plays one ad, whose media is the ad tag URL, and turns the player's callbacks into ad events. */
final class StubAdsManager implements AdsManager, VideoAdPlayer.VideoAdPlayerCallback {
    private final VideoAdPlayer player;
    private final String mediaUrl;
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    /** The ad being played, null before start() and once it has ended. */
    private AdMediaInfo media;
    private boolean paused;

    StubAdsManager(VideoAdPlayer player, String mediaUrl) {
        this.player = player;
        this.mediaUrl = mediaUrl;
    }

    @Override
    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    @Override
    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void init() {
        fire(AdEvent.AdEventType.LOADED);
    }

    @Override
    public void start() {
        media = new AdMediaInfo(mediaUrl);
        player.addCallback(this);
        player.loadAd(media, new AdPodInfo() { });
        player.playAd(media);
    }

    @Override
    public void pause() {
        if (media != null && !paused) {
            paused = true;
            player.pauseAd(media);
        }
    }

    @Override
    public void resume() {
        if (media != null && paused) {
            paused = false;
            player.playAd(media);
        }
    }

    @Override
    public void destroy() {
        if (media != null) {
            player.stopAd(media);
        }
        finish();
        player.release();
    }

    @Override
    public void onPlay(AdMediaInfo adMediaInfo) {
        fire(AdEvent.AdEventType.STARTED);
    }

    @Override
    public void onPause(AdMediaInfo adMediaInfo) {
        // The project follows no pause event, so the stand-in fires none.
    }

    @Override
    public void onResume(AdMediaInfo adMediaInfo) {
        // The project follows no resume event either.
    }

    @Override
    public void onEnded(AdMediaInfo adMediaInfo) {
        finish();
        fire(AdEvent.AdEventType.COMPLETED);
        fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
    }

    @Override
    public void onError(AdMediaInfo adMediaInfo) {
        finish();
        AdError error = new AdError("Could not play " + adMediaInfo.getUrl());
        for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
            listener.onAdError(() -> error);
        }
    }

    @Override
    public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) {
        // One ad and no cue points: progress changes nothing here.
    }

    private void finish() {
        player.removeCallback(this);
        media = null;
    }

    private void fire(AdEvent.AdEventType type) {
        for (AdEvent.AdEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onAdEvent(() -> type);
        }
    }
}
