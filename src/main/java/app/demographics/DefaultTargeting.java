/*
 * Holds one UserDemographics, built with no arguments at class load and shared by every reader.
 */
package app.demographics;

import org.jetbrains.annotations.NotNull;

public final class DefaultTargeting {

    @NotNull
    public static final UserDemographics defaultTargeting = new UserDemographics();
}
