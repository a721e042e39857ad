/*
 * Defines how ads are loaded and played around a content video. Ads are first loaded from a
 * Configuration. They are then played in one of two ways: with the content's progress and duration
 * supplied as callback functions, or through a Leanback transport glue. The interface also covers
 * pause and resume, listener registration and a signal that the content has completed.
 */
package ads.playback.state;

import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.media.PlayerAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.market.ctv.AdCallbacksListener;
import com.market.ctv.Configuration;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface AdDisplayer {
    void loadAds(@NotNull Configuration configuration);

    void playAds(@NotNull LifecycleOwner lifecycleOwner,
              @NotNull Function0<Long> videoProgress,
              @NotNull Function0<Long> videoDuration,
              @NotNull AdCallbacksListener callbacksListener);

    <T extends PlayerAdapter> void playAds(@NotNull LifecycleOwner lifecycleOwner,
                           @NotNull PlaybackTransportControlGlue<T> accessor);

    void resume();

    void pause();

    void addListener(@NotNull AdPlaybackListener listener);

    void removeListener(@NotNull AdPlaybackListener listener);

    void contentComplete();
}
