/*
 * Gender values that a host app can set on UserInfo through its Builder.
 */
package com.market.ctv

import androidx.annotation.Keep

@Keep
enum class Gender {
    MALE,
    FEMALE,
}
