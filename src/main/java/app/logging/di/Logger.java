package app.logging.di;

/**
 * ModuleEntityFactory obtains instances from LoggerModule.provideLogger.
 */
public interface Logger {
    void logInfo(Object caller, String message);

    void logWarning(Object caller, String message);
}
