/*
 * Supplies the String that AdLoaderImplFactory receives as its base URL.
 */
package app.ctv.ads.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory<String> {
    public final SdkModule module;

    public BaseUrlFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        this.module.provideBaseUrl();
        // The value returned is a fixed literal, so every call yields the same text and this null
        // check cannot fail.
        return Preconditions.checkNotNull("https://ads.example/",
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
