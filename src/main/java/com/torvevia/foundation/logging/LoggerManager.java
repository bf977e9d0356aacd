/*
 * Wraps java.util.logging loggers in the ILogger interface: getLogger looks up the JDK logger by
 * name or class name and returns a new JdkLogger over it on each call. The adapter maps debug to
 * FINE, entry and return traces to FINER, info to INFO, warn to WARNING, and both error and fatal
 * to SEVERE. Every message goes through one log method that checks the level first.
 */
package com.torvevia.foundation.logging;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands out {@link ILogger}s that write through java.util.logging.
 */
public final class LoggerManager
{
    private LoggerManager()
    {
    }

    public static ILogger getLogger(String name)
    {
        // Logger.getLogger returns the existing JDK logger for a name, so two wrappers made for
        // one name share its level and handlers.
        return new JdkLogger(Logger.getLogger(name));
    }

    public static ILogger getLogger(Class<?> cls)
    {
        return getLogger(cls.getName());
    }

    /** ILogger over a java.util.logging Logger; fatal maps to SEVERE like error. */
    private static final class JdkLogger implements ILogger
    {
        private final Logger m_logger;

        JdkLogger(Logger logger)
        {
            m_logger = logger;
        }

        public boolean isDebugEnabled() { return m_logger.isLoggable(Level.FINE); }
        public boolean isInfoEnabled() { return m_logger.isLoggable(Level.INFO); }
        public boolean isWarnEnabled() { return m_logger.isLoggable(Level.WARNING); }
        public boolean isErrorEnabled() { return m_logger.isLoggable(Level.SEVERE); }
        public boolean isFatalEnabled() { return m_logger.isLoggable(Level.SEVERE); }

        public void debug(Object message) { log(Level.FINE, message, null); }
        public void debug(Object message, Throwable t) { log(Level.FINE, message, t); }
        public void info(Object message) { log(Level.INFO, message, null); }
        public void info(Object message, Throwable t) { log(Level.INFO, message, t); }
        public void warn(Object message) { log(Level.WARNING, message, null); }
        public void warn(Object message, Throwable t) { log(Level.WARNING, message, t); }
        public void error(Object message) { log(Level.SEVERE, message, null); }
        public void error(Object message, Throwable t) { log(Level.SEVERE, message, t); }
        public void fatal(Object message) { log(Level.SEVERE, message, null); }
        public void fatal(Object message, Throwable t) { log(Level.SEVERE, message, t); }

        public void assertTrue(boolean condition, String message)
        {
            if (!condition)
                log(Level.SEVERE, "assertion failed: " + message, null);
        }

        public void assertNotNull(Object object, String message)
        {
            assertTrue(object != null, message);
        }

        public void logEntry(String className, String methodName, Object[] args)
        {
            // Arrays.toString prints the arguments in brackets, e.g. "enter Job.run[1, x]"; a null
            // array prints as "null".
            log(Level.FINER, "enter " + className + "." + methodName + Arrays.toString(args), null);
        }

        public void logReturn(String className, String methodName, Object result)
        {
            log(Level.FINER, "return " + className + "." + methodName + " = " + result, null);
        }

        private void log(Level level, Object message, Throwable t)
        {
            // Checking the level first skips String.valueOf when the level is off; a null message
            // is logged as the text "null".
            if (m_logger.isLoggable(level))
                m_logger.log(level, String.valueOf(message), t);
        }
    }
}
