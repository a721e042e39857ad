/*
 * Dagger factory that supplies a Logger by passing a ReleaseLogger from its provider into
 * LoggerModule.provideLogger and rejecting a null result.
 */
package app.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleEntityFactory implements Factory<Logger> {
  public final LoggerModule module;
  public final Provider<ReleaseLogger> releaseLoggerProvider;

  public ModuleEntityFactory(LoggerModule module, Provider<ReleaseLogger> releaseLoggerProvider) {
    this.module = module;
    this.releaseLoggerProvider = releaseLoggerProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public Logger get() {
    // The provider is asked again on every call, and a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLogger(releaseLoggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
