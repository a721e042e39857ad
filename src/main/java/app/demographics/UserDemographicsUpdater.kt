/*
 * Merges new user info into the stored demographics. An empty age or year of birth, or a null
 * gender, keeps the stored value, so a partial update never clears known fields. The merged copy
 * is then written back through the repository.
 */
package app.demographics

import com.market.ctv.UserInfo
import javax.inject.Inject

internal class UserDemographicsUpdater @Inject constructor(
    private val userDemographicsRepository: UserDemographicsRepository,
    private val genderToSdkGenderMapper: GenderToSdkGenderMapper,
) {

    fun updateDemographics(userInfo: UserInfo) {
        val existingDemographics = userDemographicsRepository.demographics
        // For example, a stored age of "30" with an incoming "" stays "30", while an incoming "31"
        // replaces it.
        val age = userInfo.age.ifEmpty { existingDemographics.age }
        val yearOfBirth = userInfo.yearOfBirth.ifEmpty { existingDemographics.yearOfBirth }
        val gender = userInfo.gender?.let { genderToSdkGenderMapper.map(it) } ?: existingDemographics.gender

        val updatedDemographics = existingDemographics.copy(
            age = age,
            yearOfBirth = yearOfBirth,
            gender = gender
        )

        userDemographicsRepository.setDemographics(updatedDemographics)
    }
}
