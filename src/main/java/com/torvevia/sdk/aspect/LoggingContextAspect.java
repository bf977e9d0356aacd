package com.torvevia.sdk.aspect;

import org.aspectj.runtime.internal.CFlowCounter;

/**
 * The aspect the SDK's classes were woven with. Woven code counts the SDK calls in progress with
 * the cflow counter, so that only the outermost call opens a trace scope.
 */
public class LoggingContextAspect
{
    public static final CFlowCounter ajc$cflowCounter$0 = new CFlowCounter();

    private static final LoggingContextAspect ajc$perSingletonInstance = new LoggingContextAspect();

    public static LoggingContextAspect aspectOf()
    {
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect()
    {
        return true;
    }
}
