package app.demographics;

/**
 * The component obtains it through SdkModule.
 */
public interface UserDemographicsRepository {
    UserDemographics getDemographics();

    void setDemographics(UserDemographics userDemographics);
}
