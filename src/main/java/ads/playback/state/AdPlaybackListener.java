/*
 * Listener interface with one argument-free hook that ad playback code can fire.
 */
package ads.playback.state;

public interface AdPlaybackListener {
    void onEvent();
}
