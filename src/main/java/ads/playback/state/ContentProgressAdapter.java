/*
 * Reports content video progress to the IMA SDK by reading the presenter's current ImaState. It
 * answers VIDEO_TIME_NOT_READY while the state is missing or not ready to play, or while progress
 * or duration is unknown or progress is not yet positive. Otherwise it invokes the state's
 * progress and duration functions and wraps their values in an update.
 */
package ads.playback.state;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import kotlin.jvm.functions.Function0;

/**
 * Adapter supplying the content video progress to the IMA SDK.
 */
public final class ContentProgressAdapter implements ContentProgressProvider {
    public final AdDisplayPresenter vastPlayer;

    public ContentProgressAdapter(AdDisplayPresenter vastPlayer) {
        this.vastPlayer = vastPlayer;
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        ImaState readyState = vastPlayer.imaStateLiveData.getValue();
        boolean isReady = readyState != null && readyState.isReadyToPlay;
        Function0<Long> videoProgress;
        Function0<Long> videoDuration;
        if (!isReady) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
            Long progress = null;
            Long duration = null;
            // The live data is read again instead of reusing readyState, so each lookup sees the
            // value current at that moment. A null state or a null function leaves progress or
            // duration null, which leads to the not-ready answer below.
            ImaState curState = vastPlayer.imaStateLiveData.getValue();
            if (curState != null) {
                videoProgress = curState.videoProgress;
                if (videoProgress != null) {
                    progress = videoProgress.invoke();
                }
            }
            curState = vastPlayer.imaStateLiveData.getValue();
            if (curState != null) {
                videoDuration = curState.getVideoDuration;
                if (videoDuration != null) {
                    duration = videoDuration.invoke();
                }
            }
            // Progress is reported only once the content has actually advanced
            if (progress == null || duration == null || progress <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            // Example: progress 15000 ms and duration 60000 ms produce an update of 15000 out of
            // 60000. A progress of 0 instead returned not-ready above.
            return new VideoProgressUpdate(progress, duration);
    }
}
