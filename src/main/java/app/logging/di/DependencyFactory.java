/*
 * Dagger factory that hands out ReleaseLogger objects through one shared instance.
 */
package app.logging.di;

import dagger.internal.Factory;

public final class DependencyFactory implements Factory<ReleaseLogger> {

  public static final DependencyFactory INSTANCE = new DependencyFactory();


  @SuppressWarnings("NullableProblems")
  @Override
  public ReleaseLogger get() {
    // Each call builds a fresh logger.
    return new ReleaseLogger();
  }
}
