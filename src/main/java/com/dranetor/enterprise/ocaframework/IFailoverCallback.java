package com.dranetor.enterprise.ocaframework;

import java.lang.reflect.Method;

/** Lets a caller decide on, and prepare for, the failover of a managed service. */
public interface IFailoverCallback {

    boolean isCanFailover(Method m, Object stub, Object[] args, IManagedService svc);

    void prepareFailover(Method m, Object stub, Object[] args, IManagedService svc);

    void postFailover(Method m, Object stub, Object[] args, IManagedService svc);
}
