package com.torvevia.sdk.utils.internal;

import com.dranetor.celib.holder.BooleanHolder;
import com.sap.tracelog.Scope;

/**
 * Opens and closes the trace scope of an SDK call. Only the outermost call of a thread opens one;
 * setBySDK tells pop whether push opened it.
 */
public final class TraceHelper
{
    private TraceHelper()
    {
    }

    public static Scope.Scoper push(String className, String methodName, BooleanHolder setBySDK)
    {
        setBySDK.value = Scope.current() == null;
        return setBySDK.value ? Scope.enter(className + "." + methodName) : null;
    }

    public static void pop(Scope.Scoper scoper, BooleanHolder setBySDK)
    {
        if (setBySDK.value && scoper != null)
            scoper.close();
    }
}
