package app.device.info;

/**
 * Declares no members. The component obtains it through SdkModule.
 */
public interface PlatformRepository {
}
