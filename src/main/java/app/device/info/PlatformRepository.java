package app.device.info;

/**
 * The component obtains it through SdkModule.
 */
public interface PlatformRepository {
    AdInfo getAdInfo();

    String getUserAgent();

    PlatformSize getScreenSize();

    SdkLocation getLocation();
}
