package com.dranetor.enterprise.ocaframework;

import java.lang.reflect.Method;

/** Makes the call on the stub in place of the managed service. */
public interface IInvocationCallback {

    Object invoke(Method m, Object stub, Object[] args, ServerSpec spec) throws Exception;
}
