/* Stand-in for the IMA SDK, which the reachable registries do not serve: only the members this
 * project calls, and no ad serving (see README). */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    enum AdEventType {
        LOADED,
        STARTED,
        COMPLETED,
        ALL_ADS_COMPLETED
    }
}
