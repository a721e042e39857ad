/*
 * Supplies device data for ad requests: the advertising ID with its limit-tracking flag, the user
 * agent, the screen size and the last known location. loadAdInfoAsync fetches the advertising ID
 * away from the calling thread and caches it in a volatile field. Until that load finishes,
 * getAdInfo returns the default value, and it never blocks. Location, user agent and screen size
 * are read on each call. Both the location and advertising ID lookups catch every Throwable and
 * fall back to DefaultValues.
 */
package app.ctv.ads.network.config

import app.device.info.AdInfo
import app.device.info.DefaultValues
import app.device.info.PlatformRepository
import app.device.info.PlatformSize
import app.device.info.SdkLocation
import app.logging.di.Logger

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.location.LocationManager
import android.os.Handler
import android.os.HandlerThread

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import javax.inject.Inject

class PlatformInfoProvider @Inject constructor(
    private val context: Context,
    private val sdkLogger: Logger,
) : PlatformRepository {

    /**
     * Written by the handler thread and read by callers on other threads; Volatile makes the new
     * value visible to them without locking.
     */
    @Volatile
    private var adInfo = DefaultValues.defaultAdInfo

    override fun getAdInfo() = adInfo

    /**
     * Getting the advertising ID blocks, so it runs on its own thread. Each call starts another
     * thread, which quits once the load has run.
     */
    fun loadAdInfoAsync() {
        val handlerThread = HandlerThread("AdInfo HandlerThread")
        handlerThread.start()
        val handler = Handler(handlerThread.looper)
        handler.post {
            adInfo = loadAdInfo()
        }
        // quitSafely still delivers messages already queued, so the posted load runs before the
        // looper stops and the thread ends.
        handlerThread.quitSafely()
    }

    /**
     * Uses the JVM http.agent property, or an empty string when it is unset.
     */
    override fun getUserAgent() = System.getProperty("http.agent") ?: ""

    /**
     * Width and height come from the system resources' display metrics, in pixels.
     */
    override fun getScreenSize() = PlatformSize(
        Resources.getSystem().displayMetrics.widthPixels,
        Resources.getSystem().displayMetrics.heightPixels
    )

    /**
     * Any failure, including a missing location permission, falls back to the default location.
     */
    @SuppressLint("MissingPermission")
    override fun getLocation(): SdkLocation {
        return try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val lastKnownPassiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            val lastKnownNetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            // When both providers have a fix, the network one wins over the passive one; when
            // neither does, the default location is returned.
            if (lastKnownNetworkLocation != null) {
                SdkLocation(
                    lastKnownNetworkLocation.latitude,
                    lastKnownNetworkLocation.longitude
                )
            } else if (lastKnownPassiveLocation != null) {
                SdkLocation(
                    lastKnownPassiveLocation.latitude,
                    lastKnownPassiveLocation.longitude
                )
            } else {
                DefaultValues.defaultLocation
            }
        } catch (th: Throwable) {
            sdkLogger.logWarning(
                this,
                "Could not retrieve location: ${th.message ?: ""}"
            )
            DefaultValues.defaultLocation
        }
    }

    /**
     * Any error from the advertising ID lookup yields the default AdInfo, logged as a warning.
     */
    private fun loadAdInfo(): AdInfo = try {
        sdkLogger.logInfo(this, "Loading AdInfo")
        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        AdInfo(
            advertisingIdInfo.id,
            advertisingIdInfo.isLimitAdTrackingEnabled
        )
            .also {
                sdkLogger.logInfo(this, "AdInfo loaded: $it")
            }
    } catch (th: Throwable) {
        sdkLogger.logWarning(
            this,
            "Could not retrieve AdInfo: ${th.message ?: ""}"
        )
        DefaultValues.defaultAdInfo
    }
}
