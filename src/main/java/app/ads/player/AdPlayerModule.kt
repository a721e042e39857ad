/*
 * Dagger bindings for the ad player. One VideoPlayerWithAdPlayback view is inflated once and
 * cached as a singleton. Its videoAdPlayer and adUiContainer are taken from that same instance, so
 * every consumer shares one player. AdDisplayer and AdManager are both served by AdManagerImpl.
 * AdDisplayPresenter is unscoped and is built anew on each injection from the context, a
 * ViewGroup, the logger and the shared player.
 */
package app.ads.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.logging.di.Logger
import ads.playback.state.AdDisplayPresenter
import ads.playback.state.AdDisplayer
import ads.playback.state.AdManager
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.market.ctv.R
import com.market.ctv.presentation.adsdisplayer.AdManagerImpl
import com.market.ctv.presentation.videoplayer.VideoPlayerWithAdPlayback
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class AdPlayerModule {

    @Provides
    @Singleton
    @SuppressLint("InflateParams")
    fun provideVideoPlayer(context: Context) = LayoutInflater.from(context)
        .inflate(R.layout.video_player, null)
        .also { it.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT) } as VideoPlayerWithAdPlayback

    @Provides
    @Singleton
    fun provideVideoAdPlayer(
        player: VideoPlayerWithAdPlayback
    ) = player.videoAdPlayer

    @Provides
    @Singleton
    fun provideAdUiContainer(
        player: VideoPlayerWithAdPlayback
    ) = player.adUiContainer

    @Singleton
    @Provides
    fun provideAdDisplayer(adDisplayerImpl: AdManagerImpl): AdDisplayer = adDisplayerImpl

    @Singleton
    @Provides
    fun provideAdManager(adDisplayerImpl: AdManagerImpl): AdManager = adDisplayerImpl

    @Provides
    fun provideAdDisplayPresenter(
        context: Context,
        viewGroup: ViewGroup,
        sdkLogger: Logger,
        videoAdPlayer: VideoAdPlayer,
        videoPlayerWithAdPlayback: VideoPlayerWithAdPlayback
    ): AdDisplayPresenter = AdDisplayPresenter(
        context,
        viewGroup,
        sdkLogger,
        videoAdPlayer,
        videoPlayerWithAdPlayback
    )
}
