package com.torvevia.foundation.logging;

/**
 * The SDK's logging interface. Instances come from {@link LoggerManager}.
 */
public interface ILogger
{
    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    boolean isFatalEnabled();

    void debug(Object message);

    void debug(Object message, Throwable t);

    void info(Object message);

    void info(Object message, Throwable t);

    void warn(Object message);

    void warn(Object message, Throwable t);

    void error(Object message);

    void error(Object message, Throwable t);

    void fatal(Object message);

    void fatal(Object message, Throwable t);

    /** Logs an error when the condition is false. */
    void assertTrue(boolean condition, String message);

    /** Logs an error when the object is null. */
    void assertNotNull(Object object, String message);

    /** Traces the entry of a method with its arguments. */
    void logEntry(String className, String methodName, Object[] args);

    /** Traces the return of a method with its result. */
    void logReturn(String className, String methodName, Object result);
}
