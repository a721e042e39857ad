/*
 * Builds a new ObjectToQueryMapStringMapper around the Moshi from its provider on every get(); it
 * adds no caching, and the component uses it unwrapped, so mappers are never shared.
 */
package app.ctv.ads.network.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoshiApiServiceFactory implements Factory<ObjectToQueryMapStringMapper> {
    public final Provider<Moshi> moshiProvider;

    public MoshiApiServiceFactory(Provider<Moshi> moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    @Override
    public ObjectToQueryMapStringMapper get() {
        return new ObjectToQueryMapStringMapper(this.moshiProvider.get());
    }
}
