/*
 * Turns string maps into UTF-8 form-encoded query strings, so {"a b": "x&y"} gives "a+b=x%26y",
 * and turns optional booleans into "1"/"0" flags.
 */
package app.common

import java.net.URLEncoder

object UrlEncoder {
    fun toUrlQueryString(map: Map<String, String>): String =
        map.entries.map { (key, value) ->
            "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
        }.joinToString("&")

    fun booleanToFlag(b: Boolean?) = when (b) {
        true -> "1"
        false -> "0"
        else -> null
    }
}
