package app.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleEntityFactory implements Factory<Logger> {
  public final LoggerModule module;
  public final Provider<ReleaseLogger> dependencyProvider;

  public ModuleEntityFactory(LoggerModule module, Provider<ReleaseLogger> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public Logger get() {
    // Each call fetches a ReleaseLogger for the module, and a null Logger throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(module.provideLogger(dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
