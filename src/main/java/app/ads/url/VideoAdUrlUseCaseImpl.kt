/*
 * Builds the video ad request URL from the device's screen size, location and advertising info
 * plus the stored demographics. These are packed with fixed request values into a VideoAdsRequest,
 * which is serialized to a query string and appended to the base URL and request path. Nothing is
 * cached, so each call reads the repositories afresh.
 */
package app.ads.url

import app.common.UrlEncoder
import app.config.DomainConfiguration
import app.ctv.ads.network.api.ObjectToQueryMapStringMapper
import app.demographics.UserDemographicsRepository
import app.device.info.PlatformRepository
import com.market.ctv.data.mobfoxapi.model.VideoAdsRequest
import javax.inject.Inject
import javax.inject.Named

internal class VideoAdUrlUseCaseImpl @Inject constructor(
    private val objectToQueryMapStringMapper: ObjectToQueryMapStringMapper,
    private val platformRepository: PlatformRepository,
    private val userDemographicsRepository: UserDemographicsRepository,
    @Named("STRING_BASE_URL") private val baseUrl: String,
) : VideoAdUrlProvider {

    override fun buildVideoAdUrl(domainConfiguration: DomainConfiguration): String {
        val platformSize = platformRepository.screenSize
        val location = platformRepository.location
        val adInfo = platformRepository.adInfo
        val demographics = userDemographicsRepository.demographics

        // The fixed values ask for an unmuted, non-rewarded fullscreen video ad. Fields whose
        // source data is missing or empty are passed as null rather than as empty strings.
        val videoAdsRequest = VideoAdsRequest(
            requestType = "api-fetchip",
            adType = "video",
            responseType = "vast30",
            inventoryHash = domainConfiguration.publisherId,
            userAgent = platformRepository.userAgent,
            adspaceWidth = platformSize.width.toString(),
            adspaceHeight = platformSize.height.toString(),
            fullscreen = "1",
            startMute = "0",
            rewarded = "0",
            latitude = location.latitude?.toString(),
            longitude = location.longitude?.toString(),
            advertisingId = adInfo.adId,
            doNotTrack = UrlEncoder.booleanToFlag(adInfo.isDoNotTrack),
            gender = demographics.gender.code.ifEmpty { null },
            ageOrYearOfBirth = demographics.age.ifEmpty {
                // Age takes priority over year of birth. For example, age "" and year "1990" gives
                // "1990", and both empty gives null.
                demographics.yearOfBirth.ifEmpty { null }
            },
            gdpr = UrlEncoder.booleanToFlag(domainConfiguration.isGDPRCompliant),
            coppa = UrlEncoder.booleanToFlag(domainConfiguration.isCOPPACompliant),
            gdprConsent = domainConfiguration.gdprUserConsent
        )

        val query = objectToQueryMapStringMapper.serialize(videoAdsRequest)

        // The parts are joined with no separator, so baseUrl must already end where the request
        // path belongs.
        return "$baseUrl$REQUEST$query"
    }

    private companion object {
        const val REQUEST = "request.php?"
    }
}
