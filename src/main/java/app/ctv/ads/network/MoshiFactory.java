/*
 * Supplies the Moshi instance from SdkModule and rejects a null result.
 */
package app.ctv.ads.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
    public final SdkModule module;

    public MoshiFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public Moshi get() {
        // SdkComponentImpl wraps this in SingleCheck, so a first result is reused, though
        // concurrent first calls may each run this method.
        return Preconditions.checkNotNull(this.module.provideMoshi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
