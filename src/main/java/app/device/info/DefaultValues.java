package app.device.info;

import org.jetbrains.annotations.NotNull;

/**
 * Shared defaults, created once when the class loads.
 */
public final class DefaultValues {
    @NotNull
    public static final SdkLocation defaultSettings = new SdkLocation(null, null);

    @NotNull
    public static final AdInfo defaultConfig = new AdInfo(null, null);
}
