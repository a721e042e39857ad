/*
 * Sets the ad SDK up from a TV content screen and plays an ad over its own VideoView. The calls
 * run in order: init with a configuration, then user info, then loadAds, then playAds. playAds
 * gets lambdas that report the content's position and duration. Its listener pauses the content
 * when an ad starts and resumes it when the ad stops.
 */
package com.market.ctv.example

import android.os.Bundle
import android.widget.VideoView
import androidx.activity.ComponentActivity
import com.market.ctv.AdCallbacksListener
import com.market.ctv.Configuration
import com.market.ctv.CtvSdk
import com.market.ctv.Gender
import com.market.ctv.UserInfo

/** A TV app's content screen: it sets the SDK up, then plays an ad before its content. */
class ExampleTvActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = VideoView(this).also { setContentView(it) }

        CtvSdk.init(
            Configuration.Builder(this)
                .withPublisherId("example-publisher")
                .withCOPPACompliance(false)
                .withGDPRCompliance(true)
                .withGDPRUserConsent("example-consent")
                .build()
        )
        CtvSdk.instance.setUserInfo(UserInfo.Builder().withAge(34).withGender(Gender.FEMALE).build())
        // loadAds must come before playAds, because the tests show that playAds throws
        // IllegalStateException when no load came first.
        CtvSdk.instance.loadAds()
        // The lambdas are evaluated each time they are called, so they report the VideoView's
        // position at that moment rather than a value captured now.
        CtvSdk.instance.playAds(this, { content.currentPosition.toLong() }, { content.duration.toLong() },
            object : AdCallbacksListener {
                override fun onAdStart() {
                    println("app: onAdStart, content paused")
                    content.pause()
                }

                override fun onAdStopped(hasVideoEnded: Boolean) {
                    println("app: onAdStopped(hasVideoEnded=$hasVideoEnded), content resumed")
                    content.start()
                }
            })
    }
}
