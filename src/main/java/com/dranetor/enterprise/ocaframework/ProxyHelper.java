package com.dranetor.enterprise.ocaframework;

import java.lang.reflect.Method;

/** Helpers for generated proxies. */
public final class ProxyHelper {

    private ProxyHelper() {
    }

    /** The public method of the class; a missing one is a fault of the proxy. */
    public static Method method(Class cls, String name, Class[] parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("no method " + name + " in " + cls.getName(), e);
        }
    }
}
