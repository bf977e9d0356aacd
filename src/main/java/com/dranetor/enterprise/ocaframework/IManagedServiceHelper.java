package com.dranetor.enterprise.ocaframework;

/** Access to the current stub of a managed service. */
public interface IManagedServiceHelper {

    Object getStub();
}
