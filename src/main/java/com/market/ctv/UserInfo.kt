package com.market.ctv

import androidx.annotation.Keep

/**
 * Empty strings mark an unset age or year of birth, and null marks an unset gender.
 */
data class UserInfo(
    val age: String = "",
    val yearOfBirth: String = "",
    val gender: Gender? = null,
) {

    @Keep
    class Builder {

        /**
         * Each with-call swaps in an immutable copy, and withAge stores 30 as "30". A value
         * returned by build() is unchanged by later calls.
         */
        private var userInfo = UserInfo()

        /**
         * The age of the user.
         *
         * @param age The age of the user.
         */
        fun withAge(age: Int) =
            also { userInfo = userInfo.copy(age = age.toString()) }

        /**
         * The year of birth of the user.
         *
         * @param yearOfBirth The year of birth of the user.
         */
        fun withYearOfBirth(yearOfBirth: String) =
            also { userInfo = userInfo.copy(yearOfBirth = yearOfBirth) }

        /**
         * The gender of the user.
         *
         * @param gender Gender of the user.
         */
        fun withGender(gender: Gender) =
            also { userInfo = userInfo.copy(gender = gender) }

        fun build() = userInfo
    }
}
