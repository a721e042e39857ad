package app.demographics;

/**
 * Declares no members. The component obtains it through SdkModule.
 */
public interface UserDemographicsRepository {
}
