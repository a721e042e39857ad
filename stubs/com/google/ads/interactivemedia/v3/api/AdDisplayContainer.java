/* Stand-in for the IMA SDK, which the reachable registries do not serve: only the members this
 * project calls, and no ad serving (see README). */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public final class AdDisplayContainer {
    private final VideoAdPlayer player;

    /** The stand-in draws no ad UI, so the container is not kept. */
    AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.player = player;
    }

    public VideoAdPlayer getPlayer() {
        return player;
    }
}
