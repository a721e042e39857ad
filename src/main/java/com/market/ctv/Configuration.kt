package com.market.ctv

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * Null flags mean the value was never set, which is distinct from false.
 */
data class Configuration(val context: Context, val publisherId: String, val isCOPPACompliant: Boolean? = null, val isGDPRCompliant: Boolean? = null, val gdprUserConsent: String? = null
) {

    @Keep
    class Builder(private val context: Context) {

        /**
         * Because this is lateinit, build() throws UninitializedPropertyAccessException if neither
         * withPublisherId overload ran first.
         */
        private lateinit var publisherId: String
        private var isCOPPACompliant: Boolean? = null
        private var isGDPRCompliant: Boolean? = null
        private var userConsent: String? = null

        /**
         * ID of your company.
         *
         * @param companyId ID of your company.
         */
        fun withPublisherId(companyId: String) = also { publisherId = companyId }

        /**
         * ID of your company.
         *
         * @param companyId ID of your company.
         */
        fun withPublisherId(@StringRes companyId: Int) =
            also { publisherId = context.getString(companyId) }

        /**
         * Child-Directed or not.
         *
         * @param isCOPPACompliant Is the app Child-Directed.
         */
        fun withCOPPACompliance(isCOPPACompliant: Boolean) =
            also { this.isCOPPACompliant = isCOPPACompliant }

        /**
         * GDPR user consent.
         *
         * @param isGDPRCompliant Value representing consent.
         */
        fun withGDPRCompliance(isGDPRCompliant: Boolean) =
            also { this.isGDPRCompliant = isGDPRCompliant }

        /**
         * GDPR user consent.
         *
         * @param userConsent String representing consent.
         */
        fun withGDPRUserConsent(userConsent: String) =
            also { this.userConsent = userConsent }

        /**
         * Stores the application context, so the Configuration never holds the Context handed to
         * the Builder.
         */
        fun build() =
            Configuration(context.applicationContext, publisherId, isCOPPACompliant, isGDPRCompliant, userConsent)
    }
}
