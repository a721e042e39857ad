/*
 * Holds fallback device values created once at class load: a location and an ad info, each built
 * from two nulls.
 */
package app.device.info;

import org.jetbrains.annotations.NotNull;

public final class DefaultValues {
    @NotNull
    public static final SdkLocation defaultLocation = new SdkLocation(null, null);

    @NotNull
    public static final AdInfo defaultAdInfo = new AdInfo(null, null);
}
