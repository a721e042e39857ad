package com.market.ctv.example

import android.app.Activity
import android.widget.VideoView
import com.market.ctv.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Runs ExampleTvActivity under Robolectric, which stands in for the TV: it opens the screen that
 * the SDK starts and plays the ad media to its end. It prints what happens and asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RunExample {
    @Test
    fun run() {
        Robolectric.buildActivity(ExampleTvActivity::class.java).setup()
        ShadowLog.getLogsForTag("IMA stand-in").forEach { println("IMA stand-in: ${it.msg}") }

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val adScreen = Robolectric.buildActivity(screen, intent).setup().get()
        println("device: ${screen.simpleName} shows the ad")

        shadowOf(adScreen.findViewById<VideoView>(R.id.ad_video_view)).onCompletionListener.onCompletion(null)
        println("device: ad media completed, ${screen.simpleName} finishing=${adScreen.isFinishing}")
    }
}
