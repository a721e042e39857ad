/*
 * Returns a new UserDemographicsStore, built with its no-argument constructor, on each get(); the
 * factory holds no state, so its single INSTANCE serves every component.
 */
package app.ctv.ads.network.fallback;

import dagger.internal.Factory;

public final class DefaultFallbackServiceFactory implements Factory<UserDemographicsStore> {
    public static final DefaultFallbackServiceFactory INSTANCE = new DefaultFallbackServiceFactory();

    @Override
    public UserDemographicsStore get() {
        return new UserDemographicsStore();
    }
}
