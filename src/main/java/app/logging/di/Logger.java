package app.logging.di;

/**
 * Declares no members; ModuleEntityFactory obtains instances from LoggerModule.provideLogger.
 */
public interface Logger {
}
