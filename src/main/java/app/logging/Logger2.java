/*
 * Named logger contract that can be turned off, with error, info and warning levels.
 */
package app.logging;

public interface Logger2 {
    String getName();

    boolean isEnabled();

    void logError(String message, Throwable throwable);

    void logInfo(String message);

    void logWarning(String message);
}
