/* Stand-in for the IMA SDK, which the reachable registries do not serve: only the members this
 * project calls, and no ad serving (see README). */
package com.google.ads.interactivemedia.v3.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Answers each request at once with an AdsManager that plays the ad tag URL as its one ad. */
final class StubAdsLoader implements AdsLoader {
    static final String TAG = "IMA stand-in";

    private final AdDisplayContainer container;
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

    StubAdsLoader(AdDisplayContainer container) {
        this.container = container;
    }

    @Override
    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    @Override
    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        // Requests never fail here: errors come from the AdsManager's player.
    }

    @Override
    public void requestAds(AdsRequest request) {
        Log.i(TAG, "requestAds: " + request.getAdTagUrl());
        AdsManager adsManager = new StubAdsManager(container.getPlayer(), request.getAdTagUrl());
        for (AdsLoadedListener listener : loadedListeners) {
            listener.onAdsManagerLoaded(() -> adsManager);
        }
    }

    @Override
    public void contentComplete() {
        Log.i(TAG, "contentComplete");
    }

    @Override
    public void release() {
        loadedListeners.clear();
    }
}
