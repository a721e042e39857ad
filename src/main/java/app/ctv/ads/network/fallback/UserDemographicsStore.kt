/*
 * Keeps the current user demographics in memory, starting from the default targeting until
 * setDemographics replaces it.
 */
package app.ctv.ads.network.fallback

import app.demographics.DefaultTargeting
import app.demographics.UserDemographics
import app.demographics.UserDemographicsRepository

import javax.inject.Inject

class UserDemographicsStore @Inject constructor() : UserDemographicsRepository {
    /**
     * Each set replaces the whole object, with no merging of fields from earlier values.
     */
    private var demographics: UserDemographics = DefaultTargeting.defaultTargeting

    override fun getDemographics() = demographics

    override fun setDemographics(userDemographics: UserDemographics) {
        demographics = userDemographics
    }
}
