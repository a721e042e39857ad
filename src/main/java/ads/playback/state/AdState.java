/*
 * Lists the ad-flow stages, from reset through loading and playback to completion or error.
 */
package ads.playback.state;

public enum AdState {
    RESET,
    LOADING_ADS,
    ADS_LOADED,
    AD_LOAD,
    PLAYING_AD,
    PLAYING_AD_FINISHED,
    ALL_ADS_FINISHED,
    ERROR
}
