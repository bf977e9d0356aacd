package com.dranetor.enterprise.ocaframework;

import java.lang.reflect.Method;

/** Told before a managed service tries a call again after a failover. */
public interface IRecoveryCallback {

    void recover(Method m, Object stub, Object[] args, IManagedService svc);
}
