/*
 * Pairs each gender with a short code that toString returns, so MALE prints as "m" and FEMALE as
 * "f".
 */
package app.demographics;

import org.jetbrains.annotations.NotNull;

public enum SdkGender {

    MALE("m"),
    FEMALE("f"),
    UNKNOWN("");

    public final String code;

    SdkGender(String code) {
        this.code = code;
    }

    @Override
    @NotNull
    public String toString() {
        return code;
    }
}
