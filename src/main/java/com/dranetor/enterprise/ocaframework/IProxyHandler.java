package com.dranetor.enterprise.ocaframework;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/** Carries each call of a generated proxy to the object behind it. */
public interface IProxyHandler {

    /** The context of a proxy that was given none. */
    Map NO_CONTEXT = Collections.EMPTY_MAP;

    /** Calls the method with the arguments (null for none); the context tunes retries and callbacks. */
    Object invoke(Method method, Object[] args, Map context) throws Exception;
}
