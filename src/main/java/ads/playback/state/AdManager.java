/*
 * Declares a single dismiss operation for whatever manages ad display.
 */
package ads.playback.state;

public interface AdManager {
    void dismiss();
}
