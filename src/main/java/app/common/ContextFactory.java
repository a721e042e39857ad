/*
 * Exposes the Context held by ComponentBuilder as a binding, throwing NullPointerException with
 * the message below if getContext() returns null.
 */
package app.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    public final ComponentBuilder module;

    public ContextFactory(ComponentBuilder module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(this.module.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
