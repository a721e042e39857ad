package app.ads.url

import app.ctv.sdk.UrlEncoder
import app.ctv.sdk.data.mapper.ObjectToQueryMapStringMapper
import app.ctv.sdk.domain.DomainConfiguration
import app.demographics.UserDemographicsRepository
import app.device.info.PlatformRepository
import com.market.ctv.data.mobfoxapi.model.VideoAdsRequest
import javax.inject.Inject
import javax.inject.Named

internal class MobFoxVideoAdUrlUseCaseImpl @Inject constructor(
    private val objectToQueryMapStringMapper: ObjectToQueryMapStringMapper,
    private val platformRepository: PlatformRepository,
    private val userDemographicsRepository: UserDemographicsRepository,
    @Named("STRING_BASE_URL") private val baseUrl: String,
) : VideoAdUrlProvider {

    /**
     * Reads platform and demographic state fresh on every call.
     */
    override fun buildVideoAdUrl(domainConfiguration: DomainConfiguration): String {
        val platformSize = platformRepository.size()
        val location = platformRepository.location()
        val adInfo = platformRepository.adInfo
        val demographics = userDemographicsRepository.demographics

        // The literal fields are the same for every request; the rest vary by device, user and
        // domain configuration.
        val videoAdsRequest = VideoAdsRequest(
            R = "api-fetchip",
            u = "video",
            v = "vast30",
            i = domainConfiguration.inventoryHash,
            dt = platformRepository.userAgent(),
            sw = platformSize.width.toString(),
            sh = platformSize.height.toString(),
            vfs = "1",
            vcm = "0",
            vrew = "0",
            lat = location.latitude?.toString(),
            lon = location.longitude?.toString(),
            idfa = adInfo.adId,
            isLAT = UrlEncoder.encode(adInfo.isDoNotTrack),
            gender = demographics.gender.value.ifEmpty { null },
            age = demographics.age.ifEmpty {
                // Age wins. Year of birth fills the same field only when age is empty, and null
                // results when both are empty.
                demographics.yearOfBirth.ifEmpty { null }
            },
            gdprApplies = UrlEncoder.encode(domainConfiguration.gdprApplies),
            usPrivacy = UrlEncoder.encode(domainConfiguration.usPrivacy),
            consent = domainConfiguration.gdprConsent
        )

        val query = objectToQueryMapStringMapper.map(videoAdsRequest)

        // baseUrl is joined directly, so it must already end with the path separator; REQUEST
        // supplies the '?'.
        return "$baseUrl$REQUEST$query"
    }

    private companion object {
        const val REQUEST = "request.php?"
    }
}
